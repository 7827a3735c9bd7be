/*
 * Builds a read-only item detail panel inside a split window: the constructor stores the item's
 * name, count, id and description, and createContentView later fills the inflated content with an
 * icon, name, count and description. The icon is fetched by item id through ImageLoader with a
 * callback, and the three menu buttons are hidden so the panel offers no actions.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.ImageLoader;
import app.net.ImageType;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.SplitWindow;
import app.ui.tab2.Window;
import com.belleria.alribex.activity.GameActivity;

public class ItemInfoView extends SplitWindow
{
	public String name;
	public int count;
	public int itemId;
	public ImageView iconView2;
	public String description;
	public TextView nameText;
	public TextView countText;
	public LinearLayout badgeLayout;
	public Bitmap bitmap;
	public TextView descText;
	/**
	 * Only stores the values; no views exist until createContentView runs, so the view fields stay
	 * null before then.
	 */
	public ItemInfoView(Window owner, String itemname, int count, int ItemId, String description)
	{
		super(GameActivity.instance, owner);
		setTitleRes(StringRes.itemInfoTitle);
		this.name = itemname;
		this.count = count;
		this.itemId = ItemId;
		this.description = description;
	}

	@Override public void onShow(){}
	@Override public void onHide(){}
	@Override public void onPause(){}
	@Override public void onResume(){}
	@Override public void onDestroy(){}
	
	@Override
	public View createContentView()
	{
		View view = super.createContentView();

        iconView2 = (ImageView) view.findViewById(IdRes.itemIcon);
        // When load returns a bitmap at once it is shown directly; when it returns null the
        // default item icon is decoded as a placeholder, and the callback puts whatever bitmap it
        // is handed onto the same view.
        this.bitmap = ImageLoader.load(itemId, ImageType.cimelia, new ImageLoader.ImageCallback() 
        {
			@Override
			public void onImageLoaded(final Bitmap b, String key)
			{
				iconView2.setImageBitmap(b);
				iconView2.invalidate();
			}
		});
        if (this.bitmap != null)
        	iconView2.setImageBitmap(this.bitmap);
        else
        	iconView2.setImageBitmap(ImageLoader.decode(DrawableRes.defaultItemIcon));
        
        nameText = (TextView) view.findViewById(IdRes.itemName);
        nameText.setText(name);
        countText = (TextView) view.findViewById(IdRes.itemCount);
        // A count of 3 shows as "x3".
        countText.setText("x" + count);
        badgeLayout = (LinearLayout) view.findViewById(IdRes.itemBadgeLayout);
        // Gone, so the badge row takes no space.
        badgeLayout.setVisibility(View.GONE);
        descText = (TextView) view.findViewById(IdRes.itemDescription);
        showDescription();
        return view;
	}

	@Override
	public View createMenuView()
	{
		View view = View.inflate(this.activity, ResourceIds.itemInfoMenu, null);
		
		
		// INVISIBLE rather than GONE, so the three buttons keep their space in the menu layout
		// while showing nothing.
		Button c2 = (Button) view.findViewById(IdRes.firstMenuButton);
		c2.setVisibility(View.INVISIBLE);
		Button b1 = (Button) view.findViewById(IdRes.secondMenuButton);
		b1.setVisibility(View.INVISIBLE);
		Button b2 = (Button) view.findViewById(IdRes.thirdMenuButton);
		b2.setVisibility(View.INVISIBLE);
		
		return view;
	}
	
	@Override
    public View createLeftView() {
        return View.inflate(activity, ResourceIds.itemInfoLeft, null);
    }
	
    @Override
    public View createRightView() {
        return View.inflate(activity, ResourceIds.itemInfoRight, null);
    }
    
	/**
	 * Needs descText, which createContentView sets just before calling this; a description holding
	 * a backslash followed by n shows as two lines.
	 */
	public final void showDescription()
	{
		// turn escaped "\n" sequences into real line breaks
		String des = description.replace("\\n", "\n");
		descText.setText(des);
	}
}
