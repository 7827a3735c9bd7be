/*
 * A Window split into left and right panes. splitEnabled chooses between two layouts, and each of
 * them must contain the splitLeft and splitRight containers. createContentView calls
 * createLeftView and then createRightView, keeps both results in fields and adds each one at full
 * size to its pane.
 */
package app.ui.tab2;

import app.res.IdRes;
import app.res.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;

/**
 * <p>分屏窗口——窗口分左右两个部分。</p>
 * <p>将左右两个View加入两块布局</p>
 */
public abstract class SplitWindow extends Window {
    /**
     * Fixed when the window is built; it picks the layout when the content is first created.
     */
    public final boolean splitEnabled;
    public View leftView;
    public View rightView;

    @Override
    public View createContentView(){
            int layoutId = splitEnabled ? ResourceIds.splitWindowLayout : ResourceIds.splitWindowAltLayout;
            View initView = LayoutInflater.from(activity).inflate(layoutId, null);
            LinearLayout leftLinearLayout = initView.findViewById(IdRes.splitLeft);
            LinearLayout rightLinearLayout = initView.findViewById(IdRes.splitRight);

            // The left view is created before the right one.
            leftView = createLeftView();
            rightView = createRightView();

            leftLinearLayout.addView(leftView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            rightLinearLayout.addView(rightView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            return initView;
    }

    /**
     * Null until the content view has been created.
     */
    public View getRightView(){
        return rightView;
    }
    public SplitWindow(GameActivity activity, Window parent, boolean splitEnabled) {
        super(activity, parent);
        this.splitEnabled = splitEnabled;
    }

    /**
     * Defaults to the splitEnabled layout.
     */
    public SplitWindow(GameActivity activity, Window parent) {
        this(activity, parent, true);
    }

    public abstract View createLeftView();

    public abstract View createRightView();
}
