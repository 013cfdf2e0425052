/*
 * Serves two kinds of view, chosen by which constructor ran. For an EditText (mode 1) it wraps key
 * listeners and input connections and toggles the emoji-enabled flag through the helper kept in
 * holder. For a ProgressBar (mode 0) it rebuilds the indeterminate and progress drawables from the
 * view's attributes as rounded, tiled bitmaps. applyAttributes is the shared entry point and
 * branches on mode. In ProgressBar mode holder starts null and then keeps the first bitmap that
 * toRoundedDrawable tiles. The EditText-only methods cast holder and view without checks, so they
 * throw on a ProgressBar instance.
 */
package app.compat;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;

import binding.UsagePermissionDialogBinding;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EmojiEditTextHelper {
    /**
     * applyAttributes reads index 0 as the indeterminate drawable and index 1 as the progress
     * drawable.
     */
    public static final int[] progressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    // Emoji helper for an EditText, or the sample tile bitmap for a ProgressBar.
    public Object holder;
    /**
     * Set to 1 by the EditText constructor and 0 by the ProgressBar one; it picks the branch in
     * applyAttributes.
     */
    public final int mode;
    public final View view;

    public EmojiEditTextHelper(EditText view) {
        mode = 1;
        this.view = view;
        this.holder = new la.b_2(view);
    }

    /**
     * NumberKeyListener instances and listeners already wrapped as e1.e_2 come back unchanged, and
     * null stays null. Any other listener is wrapped once, so calling this again on its own result
     * adds no second layer.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (!(listener instanceof e1.e_2)) {
                if (listener == null) {
                    listener = null;
                } else if (!(listener instanceof NumberKeyListener)) {
                    listener = new e1.e_2(listener);
                }
            }
        }
        return listener;
    }

    public void setEmojiEnabled(boolean enabled) {
        e1.i state = (e1.i) ((rb.a_2) ((la.b_2) holder).b).c;
        // Nothing happens when the stored flag already equals enabled.
        if (state.d != enabled) {
            e1.h_2 callback = state.c;
            if (callback != null) {
                androidx.emoji2.text.k_2 emojiCompat = androidx.emoji2.text.k_2.a();
                com.bumptech.glide.d_2.f(callback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.a;
                // The removal runs under the write lock, and the finally releases the lock even if
                // remove throws.
                reentrantReadWriteLock.writeLock().lock();
                try {
                    emojiCompat.b.remove(callback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            // The new flag is stored before the enable step runs. Disabling does only the callback
            // removal.
            state.d = enabled;
            if (enabled) {
                e1.i.a(state.a, androidx.emoji2.text.k_2.a().b());
            }
        }
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        switch (mode) {
            case 0:
                final ProgressBar self = (ProgressBar) view;

                UsagePermissionDialogBinding binding = UsagePermissionDialogBinding.obtainStyledAttributes(self.getContext(),
                        attrs, progressAttrs, defStyleAttr, 0);
                Drawable custom = binding.getDrawable(0);
                if (custom != null) {
                    // Each animation frame is rounded with clipping on and set to level 10000, the
                    // top of the 0 to 10000 drawable level range, so a clipped frame shows in
                    // full. Frame durations and the one-shot flag are carried over.
                    if (custom instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) custom;
                        int frameCount = animation.getNumberOfFrames();
                        final AnimationDrawable frame = new AnimationDrawable();
                        frame.setOneShot(animation.isOneShot());
                        int i = 0;
                        while (i < frameCount) {
                            Drawable imageframe = toRoundedDrawable(animation.getFrame(i), true);
                            imageframe.setLevel(10000);
                            frame.addFrame(imageframe, animation.getDuration(i));
                            i++;
                        }
                        frame.setLevel(10000);
                        custom = frame;
                    }
                    self.setIndeterminateDrawable(custom);
                }
                custom = binding.getDrawable(1);
                if (custom != null) {
                    // The top-level progress drawable is not clipped. Inside a LayerDrawable only
                    // the progress and secondaryProgress layers are.
                    self.setProgressDrawable(toRoundedDrawable(custom, false));
                }
                // Recycled only after both drawables have been read.
                binding.recycle();
                return;
            default:
                final EditText e_self = (EditText) view;
                TypedArray array = e_self.getContext().obtainStyledAttributes(attrs, g.a_2.i, defStyleAttr, 0);
                boolean enabled;
                try {
                    // If index 14 is absent the value defaults to true, so emoji stays on. The
                    // array is recycled before setEmojiEnabled runs.
                    enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
                } finally {
                    array.recycle();
                }
                setEmojiEnabled(enabled);
        }
    }

    /**
     * A null connection yields null, and an existing e1.b_2 is returned as it is. Otherwise a new
     * one wraps the connection together with the EditText taken from the helper.
     */
    public e1.b_2 wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        la.b_2 emojiHelper = (la.b_2) holder;
        if (inputConnection == null) {
            inputConnection = null;
        } else {
            rb.a_2 internal = (rb.a_2) emojiHelper.b;
            if (!(inputConnection instanceof e1.b_2)) {
                inputConnection = new e1.b_2((EditText) internal.b, inputConnection, editorInfo);
            }
        }
        return (e1.b_2) inputConnection;
    }

    /**
     * Recursively rebuilds layer drawables and turns bitmaps into rounded tiles; any other
     * drawable comes back unchanged. value asks for the bitmap result to be wrapped in a
     * ClipDrawable.
     */
    public Drawable toRoundedDrawable(Drawable drawable, boolean value) {

        if(drawable instanceof j0.h_2) {
            final j0.i progress = (j0.i) (j0.h_2) drawable;
        } else if (drawable instanceof LayerDrawable) {
            final LayerDrawable layer = (LayerDrawable) drawable;

            int length = layer.getNumberOfLayers();
            Drawable[] stack = new Drawable[length];
            int i = 0;
            while (i < length) {
                int id = layer.getId(i);
                stack[i] = toRoundedDrawable(layer.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
                i++;
            }
            // The new LayerDrawable gets the converted layers. The loop below copies each layer's
            // id, gravity, size and insets, so ids such as android.R.id.progress still resolve.
            drawable = new LayerDrawable(stack);
            i = 0;
            while (i < length) {
                ((LayerDrawable) drawable).setId(i, layer.getId(i));
                ((LayerDrawable) drawable).setLayerGravity(i, layer.getLayerGravity(i));
                ((LayerDrawable) drawable).setLayerWidth(i, layer.getLayerWidth(i));
                ((LayerDrawable) drawable).setLayerHeight(i, layer.getLayerHeight(i));
                ((LayerDrawable) drawable).setLayerInsetLeft(i, layer.getLayerInsetLeft(i));
                ((LayerDrawable) drawable).setLayerInsetRight(i, layer.getLayerInsetRight(i));
                ((LayerDrawable) drawable).setLayerInsetTop(i, layer.getLayerInsetTop(i));
                ((LayerDrawable) drawable).setLayerInsetBottom(i, layer.getLayerInsetBottom(i));
                ((LayerDrawable) drawable).setLayerInsetStart(i, layer.getLayerInsetStart(i));
                ((LayerDrawable) drawable).setLayerInsetEnd(i, layer.getLayerInsetEnd(i));
                i++;
            }
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmap = (BitmapDrawable) drawable;
            final Bitmap tile = bitmap.getBitmap();
            // Only the first bitmap is kept, and none in EditText mode, where holder is already
            // set.
            if (this.holder == null) {
                this.holder = tile;
            }
            final float[] array = new float[8];
            int i = 0;
            while (i < 8) {
                // The eight values give the x and y radii of four corners, all 5 pixels.
                array[i] = 5.0f;
                i++;
            }
            final ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(array, null, null));
            // The tile repeats horizontally, and its edge pixels are extended vertically to fill
            // the height.
            final BitmapShader bitmapShader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shape.getPaint().setShader((Shader) bitmapShader);
            shape.getPaint().setColorFilter(bitmap.getPaint().getColorFilter());
            // With clipping, gravity 3 (Gravity.LEFT) and orientation 1 (ClipDrawable.HORIZONTAL)
            // reveal the shape from the left as the level rises toward 10000.
            return value ? new ClipDrawable((Drawable) shape, 3, 1) : shape;
        }
        return drawable;
    }

    /**
     * holder stays null until the first bitmap is converted.
     */
    public EmojiEditTextHelper(ProgressBar view) {
        mode = 0;
        this.view = view;
    }
}
