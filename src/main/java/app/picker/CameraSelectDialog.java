/*
 * Bottom-anchored dialog fragment offering photo, video and cancel buttons. A photo or video click
 * asks PermissionRequester for the camera permissions with a callback bound to the listener's
 * fragment, clears selectionMade and dismisses; any other click only dismisses. On dismiss, the
 * callback's target fragment is refreshed only when selectionMade is still true and that
 * fragment's options enable refreshOnDismiss. listener and callback are set from outside; either
 * may be null, which skips its part.
 */
package app.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.speedtest2.ViewHolderWrapper;
import app.bridge.MultiCallbackAdapter;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import display.CrashReporter;
import fragments.FragmentPermissionCallback;
import fragments.RefreshableFragment;
import permission.PermissionRequester;
import permission.PermissionSettings;

/**
 * @描述: 自定义拍照方案
 */
public class CameraSelectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Supplies the fragment that permission requests are made for; when null, every click just
     * dismisses.
     */
    public FragmentPermissionCallback listener;
    /**
     * Its target must be a RefreshableFragment, since onDismiss casts it without a check.
     */
    public ViewHolderWrapper callback;
    /**
     * Starts true and is cleared by a photo or video choice; a cancel click or any other dismissal
     * leaves it true, which is the case that lets onDismiss refresh the target.
     */
    public boolean selectionMade = true;

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw, but the dialog is then not restored with that state.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getDialog() != null) {
            // Removing the title and clearing the window background leaves only the inflated
            // layout visible.
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (this.getDialog().getWindow() != null) {
                this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.ps_dialog_camera_selected, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mTvPhoto = (TextView) view.findViewById(R.id.ps_tv_photo);
        TextView mTvVideo = (TextView) view.findViewById(R.id.ps_tv_video);
        TextView mTvCancel = (TextView) view.findViewById(R.id.ps_tv_cancel);
        mTvVideo.setOnClickListener(this);
        mTvPhoto.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the full screen width from CrashReporter and height wraps the content,
                // so with BOTTOM gravity the dialog sits as a sheet along the bottom edge.
                window.setLayout(CrashReporter.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ViewHolderWrapper wrapper = callback;
        if (wrapper != null) {
            boolean selected = selectionMade;
            // A target of any other type throws ClassCastException here.
            RefreshableFragment target = (RefreshableFragment) wrapper.target;
            if (target.options.refreshOnDismiss) {
                // Example: cancel pressed with refreshOnDismiss true refreshes the target; photo
                // pressed leaves selected false, so there is no refresh.
                if (selected) {
                    target.refresh();
                }
            }
        }
    }

    /**
     * 点击事件监听
     *
     * @param v view
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        FragmentPermissionCallback listener = this.listener;
        if (listener != null) {
            String[] permissions = PermissionSettings.cameraPermissions;
            RefreshableFragment fragment = listener.fragment;
            if (id == R.id.ps_tv_photo) {
                PermissionRequester.getInstance();
                MultiCallbackAdapter clickEvent = new MultiCallbackAdapter(fragment, 21);
                PermissionRequester.requestPermissions(fragment, permissions, clickEvent);
                // Cleared once the request has started, so the onDismiss that follows skips the
                // refresh.
                selectionMade = false;

            } else if (id == R.id.ps_tv_video) {
                PermissionRequester.getInstance();
                FragmentPermissionCallback clickEvent = new FragmentPermissionCallback(fragment);
                PermissionRequester.requestPermissions(fragment, permissions, clickEvent);
                selectionMade = false;
            }
        }
        // Runs for every click, including cancel and clicks made while listener is null.
        this.dismissAllowingStateLoss();
    }
}
