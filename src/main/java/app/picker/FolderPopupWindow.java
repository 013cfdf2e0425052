/*
 * Full-width popup that lists media folders from a FolderAdapter below an anchor view. setFolders
 * loads the adapter and sizes the list. showAsDropDown opens the popup only when folders exist,
 * fades in its background, turns the host's arrow and marks folders that match items in
 * RecyclerDataStore. Closing takes two steps: the overridden dismiss hides the background, turns
 * the arrow back, sets dismissing and posts a DismissRunnable, while finishDismiss reaches
 * PopupWindow's own dismiss directly.
 */
package app.picker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.animation.PickerController;
import app.ui.animation.PickerHost;
import app.ui.animation.PopupClickListener;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import adapters2.FolderAdapter;
import anim.ArrowAnimator;
import display.CrashReporter;
import media.MediaFolder;
import media.MediaItem;
import app.store.RecyclerDataStore;
import tasks.DismissRunnable;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow {

   public final Context context;
   public final RecyclerView folderList;
   public final FolderAdapter folderAdapter;
   public final View rootViewBg;
   /**
    * Sixty percent of the screen height, e.g. 1200px on a 2000px-tall screen.
    */
   public final int maxListHeight;
   /**
    * Optional; when null, the arrow rotation in show and dismiss is skipped.
    */
   public PickerHost host;
   public boolean dismissing;

   public FolderPopupWindow(Context context) {
      super();

      this.dismissing = false;
      this.context = context;

      setContentView(LayoutInflater.from(context).inflate(R.layout.ps_window_folder, null));

      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      setAnimationStyle(R.style.PictureThemeWindowStyle);

      // Focusable plus outside-touchable lets a touch outside the window close the popup through
      // the overridden dismiss.
      setFocusable(true);
      setOutsideTouchable(true);
      update();

      maxListHeight = (int) (CrashReporter.getScreenHeight(context) * 0.6);

      folderList = getContentView().findViewById(R.id.folder_list);
      rootViewBg = getContentView().findViewById(R.id.rootViewBg);
      folderList.setLayoutManager(new WrapContentLinearLayoutManager(context));

      folderAdapter = new FolderAdapter();
      folderList.setAdapter(folderAdapter);

      rootViewBg.setOnClickListener(new PopupClickListener(this, 8));
      getContentView().findViewById(R.id.rootView).setOnClickListener(new DismissOnClickListener());
   }

   /**
    * Lets other classes call PopupWindow's own dismiss().
    */
   public static void finishDismiss(FolderPopupWindow popupWindow) {
      // Calls the superclass dismiss, so it neither checks nor sets dismissing.
      popupWindow.superDismiss();
   }

   /**
    * 设置数据
    */
   public final void setFolders(List<MediaFolder> folders) {
      FolderAdapter adapter = folderAdapter;
      // The list is copied into a new ArrayList, so later changes to the caller's list do not
      // reach the adapter.
      adapter.folders = new ArrayList<>(folders);
      folderAdapter.notifyDataSetChanged();
      // More than eight folders caps the list at maxListHeight; eight or fewer wrap their content.
      // Example: 9 folders on a 2000px screen give a 1200px list.
      int height = folders.size() > 8 ? maxListHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
      folderList.getLayoutParams().height = height;
   }

   /**
    * 获取文件夹数据
    */
   public final MediaFolder getFirstFolder() {
      FolderAdapter adapter = folderAdapter;
      if (adapter.getFolders().size() > 0) {
         if (adapter.getFolders().size() > 0) {
            return adapter.getFolders().get(0);
         }
      }

      // Returns null when the adapter holds no folders.
      return null;
   }

   @Override
   public final void dismiss() {
      View view = rootViewBg;
      // A second dismiss while one is pending returns here without posting another runnable; only
      // the next showAsDropDown resets the flag.
      if (dismissing) {
         return;
      }
      // The background is hidden at once, while the window itself closes later from the posted
      // runnable.
      view.setAlpha(0f);

      if (host != null) {
         PickerHost host = this.host;
         PickerController controller = host.controller;
         if (!controller.config.skipArrowAnim) {
            ArrowAnimator.rotate(controller.view.getImageArrow(), false);
         }
      }

      dismissing = true;
      view.post(new DismissRunnable(this, 11));
   }

   @Override
   public final void showAsDropDown(View anchor) {
      FolderAdapter adapter = folderAdapter;
      adapter.getFolders();
      // With no folders, the popup is not shown and none of the state below changes.
      if (adapter.getFolders().size() == 0) {
         return;
      }

      // On API level 24, the popup is instead placed at the anchor's bottom edge in window
      // coordinates; e.g. an anchor at y=150 with height 56 puts it at x=0, y=206.
      if (Build.VERSION.SDK_INT == 24) {
         int[] location = new int[2];
         anchor.getLocationInWindow(location);
         showAtLocation(anchor, 0, 0, location[1] + anchor.getHeight());
      } else {
         super.showAsDropDown(anchor);
      }

      dismissing = false;

      if (host != null) {
         PickerHost host = this.host;
         PickerController controller = host.controller;
         if (!controller.config.skipArrowAnim) {
            ArrowAnimator.rotate(controller.view.getImageArrow(), true);
         }
      }

      View view = rootViewBg;
      // The background fades to full opacity over 250 ms after a 250 ms delay.
      view.animate().alpha(1f).setDuration(250).setStartDelay(250).start();

      List<MediaFolder> folders = adapter.getFolders();
      // Each folder is first unselected, then selected if its directory path equals the path of
      // any item in RecyclerDataStore or its id is -1.
      for (int i = 0; i < folders.size(); i++) {
         MediaFolder folder = folders.get(i);
         folder.selected = false;
         adapter.notifyItemChanged(i);
         for (int j = 0; j < RecyclerDataStore.items.size(); j++) {
            MediaItem item = (MediaItem) RecyclerDataStore.getItems().get(j);
            // The id -1 check sits inside the item loop, so that folder is selected only when the
            // store holds at least one item.
            if (TextUtils.equals(folder.getDirPath(), item.path) || folder.id == -1L) {
               folder.selected = true;
               adapter.notifyItemChanged(i);
               break;
            }
         }
      }
   }

   private void superDismiss() {
      super.dismiss();
   }
}
