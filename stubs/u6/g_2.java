package u6;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for a tooltip library that no registry serves. It shows the text in a PopupWindow
 * anchored at a view, with a small arrow pointing at the anchor.
 */
public class g_2 {

    private final PopupWindow popup;
    private final View anchor;
    private final int gravity;
    private final boolean transparentOverlay;

    private g_2(k_2 builder) {
        Context context = builder.context;
        anchor = builder.anchor;
        gravity = builder.gravity;
        transparentOverlay = builder.transparentOverlay;

        int padding = dp(context, 8);
        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setBackgroundColor(builder.backgroundColor);
        textView.setPadding(padding, padding, padding, padding);

        ArrowView arrow = new ArrowView(context, builder.arrowColor, gravity != Gravity.TOP);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dp(context, 16), dp(context, 8));
        // The arrow sits on the side that faces the anchor
        if (gravity == Gravity.TOP) {
            content.addView(textView);
            content.addView(arrow, arrowParams);
        } else {
            content.addView(arrow, arrowParams);
            content.addView(textView);
        }

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setFocusable(builder.dismissOnOutsideTouch);
        content.setOnClickListener(v -> popup.dismiss());
    }

    /**
     * Shows the tooltip below the anchor (or above it for Gravity.TOP). Without a transparent
     * overlay the screen behind the tooltip is dimmed.
     */
    public void Q() {
        if (anchor == null || anchor.getWindowToken() == null) return;
        if (gravity == Gravity.TOP) {
            View content = popup.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
        if (!transparentOverlay) {
            View root = popup.getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.3f;
                WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.updateViewLayout(root, params);
            }
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * A small triangle in the arrow colour, pointing up (towards an anchor above) or down.
     */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean pointsUp;

        ArrowView(Context context, int color, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            int w = getWidth(), h = getHeight();
            if (pointsUp) {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Builder: G anchor, K dismiss on outside touch, M text, L gravity, I background colour,
     * H arrow colour, N text colour, O transparent overlay, J build.
     */
    public static class k_2 {
        private final Context context;
        private View anchor;
        private boolean dismissOnOutsideTouch = true;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private int backgroundColor = 0xFF424242;
        private int arrowColor = 0xFF424242;
        private int textColor = 0xFFFFFFFF;
        private boolean transparentOverlay = true;

        public k_2(Context context) {
            this.context = context;
        }

        public k_2 G(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public k_2 K(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public k_2 M(CharSequence text) {
            this.text = text;
            return this;
        }

        public k_2 L(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public k_2 I(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public k_2 H(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public k_2 N(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public k_2 O(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public g_2 J() {
            return new g_2(this);
        }
    }
}
