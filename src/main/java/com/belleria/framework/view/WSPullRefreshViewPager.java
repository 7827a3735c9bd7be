/*
 * Presents a pull-to-refresh ViewPager as a paged grid in which each page holds rowsPerPage rows
 * of four cells, with cell views supplied by a PageSource. The adapter derives the page count from
 * the source's item count and builds one LinearLayout per page. It keeps page holders in a
 * SparseArray keyed by page number and refills detached pages in place through the source's
 * convertView argument. Page selection updates a PageIndicator, and pull gestures go to an
 * optional RefreshListener. setCurrentPosition must run before any page is selected, because it
 * creates the indicator's dot list.
 */
package com.belleria.framework.view;

import app.res.DimenRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshViewPager;
import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

public class WSPullRefreshViewPager
implements PullToRefreshBase.OnRefreshListener<ViewPager>
{
	public interface RefreshListener
	{
		public void onRefreshRequested();
	}
	public Context 				context;
	public PageIndicator        indicator;
	/**
	 * Each page shows 4 * rowsPerPage cells; a value of 1 also selects the large margins, the
	 * single-row cell width and the single-row frame layout.
	 */
	public int					rowsPerPage = 1;
	public LinearLayout 		indicatorContainer;
	public int	                indicatorMargin;	
	public int					cellWidth;
	public int 					smallCellMargin;
	public int 					largeCellMargin;
	public int 					rowGap;
	public PullToRefreshViewPager pullToRefresh;
	public PageSource           pageSource;
	public ViewPagerAdapter     pagerAdapter;
	public RefreshListener		refreshListener;
	public ViewGroup			rootView;
	public View					emptyView;
	public TextView				emptyText;
	public boolean				hasData = false;
	/**
	 * Holds the value last given to setCurrentPosition; the indicator takes it as an item count,
	 * and updateEmptyView treats zero or less as empty.
	 */
	public int					currentPosition;
	public Resources					resources;
	public LayoutInflater				inflater;
	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) 
	{
		// With no listener set, a pull is ignored.
		if(refreshListener != null)
			refreshListener.onRefreshRequested();
	}
	public class ViewPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int page)
		{
			// With dots in use, the indicator must already have at least page + 1 dots.
			indicator.selectPage(page);
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
	}	
	public interface PageSource
	{
		public int 	getCount();
		public View getView(int pos, View cellView, ViewGroup parent);
	}
	public class ViewPagerAdapter extends PagerAdapter
	{
		public class PageHolder
		{
			public LinearLayout	pageLayout;
			public boolean		attached;
			public PageHolder()
			{
				attached = false;
			}
			/**
			 * The first call builds the rows and cells; later calls keep those views and rebind
			 * each cell. Setting attached stops instantiateItem from handing this holder to
			 * another page.
			 */
			public LinearLayout inflatePage(View view, int pageNum) 
			{
				attached = true;
				if(pageLayout == null)
				{
					pageLayout = new LinearLayout(context);
					pageLayout.setOrientation(LinearLayout.VERTICAL);
					pageLayout.setGravity(Gravity.CENTER);				
					for(int rv = 0 ; rv < rowsPerPage; rv++)
					{	
						LinearLayout layoutRow = new LinearLayout(context);
						layoutRow.setTag("layoutRow"+rv);
						layoutRow.setOrientation(LinearLayout.HORIZONTAL);
						layoutRow.setGravity(Gravity.CENTER_HORIZONTAL);						
						for(int i = 0; i < 4; i++)
						{	
							final int index = i;
							FrameLayout cellFrame = new FrameLayout(context);
							cellFrame.setTag("itemFrame"+i);
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT);
							// Both sides of a cell get the same margin, large for single-row pages
							// and small otherwise.
							lp.setMargins(rowsPerPage == 1 ? largeCellMargin : smallCellMargin, 0, rowsPerPage == 1 ? largeCellMargin : smallCellMargin, 0);
							layoutRow.addView(cellFrame, lp);		
							
							int frameId = rowsPerPage == 1 ? ResourceIds.singleRowCellFrame : ResourceIds.multiRowCellFrame;
							View frame = inflater.inflate(frameId, null);
							cellFrame.addView(frame, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							
							// Flat item index, for example rowsPerPage 2, page 1, row 1, cell 3
							// gives 1*8 + 4 + 3 = 15.
							View convertView = getItemView(null, pageNum*4*rowsPerPage + rv*4 + index);
							if(convertView != null)
							{								
								// The fixed per-column id lets the rebind branch find this view
								// later with findViewById.
								convertView.setId(StringRes.cellViewIdBase+index);
								cellFrame.addView(convertView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							}
						}
						LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						// Only the second row gets a top gap; the first row and any rows after the
						// second get none.
						if(rv == 1)
							lpRow.setMargins(0,rowGap,0,0);// Gap between rows
						pageLayout.addView(layoutRow, lpRow);
					}
				}
				else
				{
					for(int rv = 0 ; rv < rowsPerPage; rv++)
					{
						LinearLayout layoutRow = (LinearLayout)pageLayout.findViewWithTag("layoutRow" + rv);
						for(int i = 0; i < 4; i++)
						{	
							final int index = i;
							FrameLayout cellFrame = (FrameLayout)layoutRow.findViewWithTag("itemFrame"+i);
							View oldConvertView = cellFrame.findViewById(StringRes.cellViewIdBase+index);
							// The existing cell view is passed back to the source so it can be
							// reused.
							View convertView = getItemView(oldConvertView, pageNum*4*rowsPerPage + rv*4 + index);
							// Past the end of the data, getItemView returns null, so the stale
							// cell is taken out.
							if(convertView == null && oldConvertView != null)
							{
								cellFrame.removeView(oldConvertView);
							}							
							// A frame left empty on an earlier page gets the new view and the id
							// used for later lookups.
							if(oldConvertView == null && convertView != null)
							{								
								convertView.setId(StringRes.cellViewIdBase+index);
								cellFrame.addView(convertView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							}
						}
					}
				}
				
				ViewPager viewPager = (ViewPager) view;
				// The page is inserted at child index 0 of the pager.
				viewPager.addView(pageLayout, 0);
				return pageLayout;
			}
		}
		public int itemCount = 0;
		public int pageCount;
		public SparseArray<PageHolder> pageCache = new SparseArray<PageHolder>(); 
		
		@Override
		public int getCount()
		{
			// Also refreshes itemCount, which getItemView uses as its upper bound.
			itemCount = pageSource.getCount();
			// Rounds up, for example 9 items with 2 rows (8 per page) gives 2 pages.
			if(itemCount % (4 * rowsPerPage) == 0)
				pageCount = itemCount/(4*rowsPerPage);
			else
				pageCount = itemCount/(4*rowsPerPage)+1;
			return pageCount;
		}
        
		@Override
		public void notifyDataSetChanged()
		{
			// Dropping every holder makes each page rebuild its layout from scratch after a data
			// change.
			pageCache.clear();
			super.notifyDataSetChanged();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void startUpdate(View view)
		{
			
		}

		/**
		 * 创建一个对象，然后返回它，作为一个新页面的实例
		 */
		@Override
		public Object instantiateItem(View view, int pageNum)
		{
			int size = pageCache.size();
			PageHolder holder = null;
			// Any detached holder is reused and re-keyed under the new page number; a new holder
			// is created only when none is free.
			for(int i = 0 ; i < size; i++)
			{
				PageHolder theHolder = pageCache.valueAt(i);
				if(!theHolder.attached)
				{
					holder = theHolder;
					pageCache.removeAt(i);
					pageCache.append(pageNum, holder);
					break;
				}
			}
			if(holder == null)
			{
				holder = new PageHolder();
				pageCache.append(pageNum, holder);
			}
			return holder.inflatePage(view, pageNum);
		}

		/**
		 * 删除包含指定位置的页；从适配器中删除一些可见的布局。 
		 */
		@Override
		public void destroyItem(View view, int pageNum, Object object)
		{
			ViewPager viewPager = (ViewPager) view;
			viewPager.removeView((View) object);
			// The holder is looked up by page number to mark it free for reuse.
			PageHolder holder = pageCache.get(pageNum);
			if(holder != null)
			{
				holder.attached = false;
				viewPager.removeView((View) holder.pageLayout);
			}
		}

		@Override
		public void finishUpdate(View view)
		{
			
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader c)
		{
			
		}

		@Override
		public Parcelable saveState()
		{
			return null;
		}
		
		/**
		 * 返回指定位置的单元视图，超出数据范围时返回 null
		 */
		public View getItemView(View convertView, int index)
		{			
			// Indexes at or past itemCount mean an empty cell, so a short last page leaves its
			// trailing frames empty.
			if(index >= itemCount)
				return null;			
			return pageSource.getView(index, convertView, null);
		}
		public int getItemPosition(Object object)
		{ 
			// Reporting every page as gone makes the pager destroy and re-create all pages
			// whenever data changes.
			return POSITION_NONE;
			
		}
		public void clearCache() 
		{
			pageCache.clear();
		} 		
	}
	public class PageIndicator
	{
		public ArrayList<ImageView>	dots;
		public LinearLayout 		container;
		public int					pageCount = 0;
		public ImageView			currentDot;
		public TextView				pageText;
		public boolean				useDots = true;
		
		public PageIndicator(LinearLayout container)
		{
			this.container = container;
		}
		public void rebuild()
		{
			dots.clear();
			container.removeAllViews();
			if(pageCount <= 0)
				return;
			// Up to six pages get one dot each; more pages switch to a text counter.
			useDots = (pageCount <= 6);
			if(useDots)
			{
				for(int i = 0 ; i < pageCount; i++)
				{
					ImageView dot = new ImageView(context);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp.setMargins(indicatorMargin,0,indicatorMargin,0);
					dot.setLayoutParams(lp);
					dot.setBackgroundResource(DrawableRes.pageDotNormal);
					dots.add(dot);
					container.addView(dot);
				}
			}			
			else
			{
				pageText = new TextView(context);
				container.addView(pageText);
			}
			// Highlights the first page after each rebuild.
			selectPage(0);
		}
		public void selectPage(int page)
		{
			if(useDots)
			{
				if(currentDot != null)
					currentDot.setBackgroundResource(DrawableRes.pageDotNormal);
				currentDot = (ImageView)dots.get(page);
				currentDot.setBackgroundResource(DrawableRes.pageDotSelected);
			}
			else
			{
				StringBuilder strBuf = new StringBuilder();
				// Pages are shown one-based, for example page 2 of 9 reads "3/9".
				strBuf.append(page+1);
				strBuf.append("/");
				strBuf.append(pageCount);
				pageText.setText(strBuf.toString());
			}
		}
		public void setItemCount(int itemCount) 
		{
			// Same round-up as the adapter's getCount, so the indicator and the pager agree on the
			// number of pages.
			if(itemCount % (4 * rowsPerPage) == 0)
				pageCount = itemCount/(4 * rowsPerPage);
			else
				pageCount = itemCount/(4 * rowsPerPage)+1;
			
			// A fresh dot list is created before rebuild, which clears it and fills it again.
			dots = new ArrayList<ImageView>();
			rebuild();
		}
		
	}
	public int getItemCount() 
	{
		return pageSource.getCount();
	}
	public WSPullRefreshViewPager(Context _context, PageSource source) 
	{
		this(_context, 1, source);
	}
	/**
	 * Dimensions and the inflater come from GameActivity.instance, while the root layout is
	 * inflated with the given context.
	 */
	public WSPullRefreshViewPager(Context _context, int rows, PageSource source)
	{
		context = _context;	
		pageSource = source;
		rowsPerPage = rows;
		resources = GameActivity.instance.getResources();
		inflater = LayoutInflater.from(GameActivity.instance);	
		indicatorMargin = (int)resources.getDimension(DimenRes.pageIndicatorMargin);		
		smallCellMargin = (int)resources.getDimension(DimenRes.smallCellMargin);
		largeCellMargin = (int)resources.getDimension(DimenRes.largeCellMargin);
		rowGap          = (int)resources.getDimension(DimenRes.rowGap);
		if(rows == 1)
			cellWidth = (int)resources.getDimension(DimenRes.singleRowCellWidth);
		else
			cellWidth = (int)resources.getDimension(DimenRes.multiRowCellWidth);
		
		rootView = (ViewGroup)LayoutInflater.from(context).inflate(ResourceIds.pullRefreshPagerLayout, null);
		emptyView = rootView.findViewById(IdRes.emptyView);
		emptyText = (TextView)rootView.findViewById(IdRes.emptyText);
		pullToRefresh = (PullToRefreshViewPager)rootView.findViewById(IdRes.pullRefreshPager);
		pullToRefresh.setOnRefreshListener(this);

		ViewPager viewPager = pullToRefresh.getRefreshableView();
		// The adapter is stored in pagerAdapter so notifyDataChanged and clearPageCache can reach
		// it.
		viewPager.setAdapter(pagerAdapter = new ViewPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPageChangeListener());
		indicatorContainer = (LinearLayout)rootView.findViewById(IdRes.pageIndicator);
		indicator = new PageIndicator(indicatorContainer);
		// hasData starts false, so the pager starts visible and the empty view hidden.
		updateEmptyView();
	}
	
	public void clearPageCache()
	{
		pagerAdapter.clearCache();
	}
	
	public void setRefreshEnabled(boolean value)
	{
		pullToRefresh.L(value);
	}

	public View getRootView() 
	{
		return rootView;
	}

	public int getCurrentPage() 
	{
		return pullToRefresh.getRefreshableView().getCurrentItem();
	}

	public PageIndicator getIndicator() 
	{
		return indicator;
	}

	public void notifyDataChanged() 
	{
		pagerAdapter.notifyDataSetChanged();
		updateEmptyView();
	}

	public void showEmptyState(int resId) 
	{
		// A resId of zero or less only clears hasData; it does not change which view is shown.
		if(resId <= 0)
			hasData = false;
		else
		{
			emptyText.setText(resId);
			// The empty view is shown here only on the first call with a message, and only if the
			// source currently has no items.
			if(!hasData)
			{
				if(getItemCount() <= 0)
					emptyView.setVisibility(View.VISIBLE);
			}
			hasData = true;
		}
	}

	public void setRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener; 
	}

	public void hideIndicator() 
	{
		indicatorContainer.setVisibility(View.GONE);		
	}

	public void setCurrentPage(int curPage) 
	{
		ViewPager viewPager = pullToRefresh.getRefreshableView();
		viewPager.setCurrentItem(curPage, false);
	}

	public void setCurrentPosition(int position) 
	{
		// Repeating the same value skips rebuilding the indicator.
		if(currentPosition == position)
			return;
		currentPosition = position;
		// The value is passed as an item count and turned into a page count.
		indicator.setItemCount(currentPosition);
		updateEmptyView();
	}

	public void updateEmptyView() 
	{
		// The empty view replaces the pager only after showEmptyState has set hasData and the
		// stored position is zero or less.
		if(hasData && currentPosition <= 0)
		{
			emptyView.setVisibility(View.VISIBLE);
			pullToRefresh.setVisibility(View.INVISIBLE);
		}
		else
		{
			emptyView.setVisibility(View.GONE);
			pullToRefresh.setVisibility(View.VISIBLE);
		}
	}
}
