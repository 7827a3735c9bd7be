/*
 * A Window whose content is a fixed frame layout holding the subclass's createBody view at full
 * size. A null body leaves the frame empty.
 */
package app.ui.tab2;

import app.res.IdRes;
import app.res.ResourceIds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belleria.framework.ui.UIContainer;
import com.belleria.alribex.activity.GameActivity;

/**
 * 展示窗口
 *
 * <p>将内容View加入窗口的内容框</p>
 */
public abstract class ContentWindow extends Window {
    /**
     * Window's constructor throws if the parent is a tab.
     */
    public ContentWindow(GameActivity activity, Window parent) {
        super(activity, parent);
    }

    /**
     * Final: subclasses supply only the body.
     */
    @Override
    public final View createContentView(){
            ViewGroup contentInitView = (ViewGroup) View.inflate(activity, ResourceIds.contentWindowLayout, null);
            final FrameLayout contentFrame = contentInitView.findViewById(IdRes.contentFrame);

            View button = createBody();
            if (button != null) {
                contentFrame.addView(button, UIContainer.matchParams);
            }
            return contentInitView;
    }


    public abstract View createBody();
}
