/*
 * Draws section headers for a RecyclerView whose items are Feed entries grouped by circle label.
 * getItemOffsets reserves headerHeight of space above position 0 and above each item whose label
 * differs from the previous one. onDraw paints a header there: a white strip, an accent bar and
 * the bold label. onDrawOver paints a sticky header for the first visible item and pushes it up as
 * the next group reaches the top. All three look up feedList by layout position, so the list must
 * follow the adapter's order. The constructor stores the list without copying it.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Feed;

import java.util.List;

public class DairyItemDecoration extends RecyclerView.ItemDecoration {
   public static ChangeQuickRedirect changeQuickRedirect;
   private int accentColor;
   private Paint accentPaint;
   private Paint backgroundPaint;
   private int backgroundColor;
   /**
    * Indexed by adapter layout position. It may be null or empty, in which case no offsets or
    * headers are produced.
    */
   private List<Feed> feedList;
   /**
    * Height in pixels of the reserved header space. The same value sizes the drawn strip and the
    * sticky header, so offsets and drawing stay aligned.
    */
   private int headerHeight;
   /**
    * Scratch rect refilled by getTextBounds before each label is drawn. It lets every draw measure
    * text without allocating a new one.
    */
   private Rect labelBounds;
   private int labelColor;
   private TextPaint labelPaint;
   /**
    * An absolute x in canvas coordinates; it is not added to the parent's left padding.
    */
   private int labelStartX;
   private float labelTextSize;
   private int tagHeight;
   private int tagTopMargin;
   private int tagWidth;

   /**
    * All sizes are converted from dp to pixels once, here. At density 2, the 48dp header becomes
    * 96px and the 28dp tag becomes 56px.
    */
   public DairyItemDecoration(Context context, List<Feed> feedList) {
      this.feedList = feedList;
      this.labelBounds = new Rect();
      this.headerHeight = (int)UIUtils.dip2Px(context, 48.0F);
      this.backgroundColor = Color.parseColor("#FFFFFF");
      this.labelColor = Color.parseColor("#FF222222");
      this.labelTextSize = UIUtils.dip2Px(context, 20.0F);
      this.accentColor = Color.parseColor("#0732CF");
      this.tagWidth = (int)UIUtils.dip2Px(context, 4.0F);
      this.tagHeight = (int)UIUtils.dip2Px(context, 28.0F);
      this.tagTopMargin = (int)UIUtils.dip2Px(context, 12.0F);
      this.labelStartX = (int)UIUtils.dip2Px(context, 20.0F);
      this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.backgroundPaint.setColor(this.backgroundColor);
      this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.accentPaint.setColor(this.accentColor);
      this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.labelPaint.setTextSize(this.labelTextSize);
      this.labelPaint.setColor(this.labelColor);
      this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
   }

   /**
    * Draws into the gap getItemOffsets left above child. With child top 500, no margin and a 96px
    * header, the strip spans 404 to 500 and the accent bar spans 428 to 484 (24px top margin, 56px
    * tall). Label must be non-null because its length is read.
    */
   private void drawHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, String label) {
      // When the hotfix proxy reports isSupported, the drawing here is skipped.
      if (!PatchProxy.proxy(new Object[]{canvas, left, right, child, params, label}, this, changeQuickRedirect, false, 51195).isSupported) {
         canvas.drawRect((float)left, (float)(child.getTop() - params.topMargin - this.headerHeight), (float)right, (float)(child.getTop() - params.topMargin), this.backgroundPaint);
         canvas.drawRect(new Rect(left, child.getTop() - params.topMargin - this.headerHeight + this.tagTopMargin, left + this.tagWidth, child.getTop() - params.topMargin - this.headerHeight + this.tagTopMargin + this.tagHeight), this.accentPaint);
         this.labelPaint.getTextBounds(label, 0, label.length(), this.labelBounds);
         // The baseline is placed so that the measured text bounds sit centered in the strip. With
         // a 96px header and 28px bounds, the baseline lands at 500 minus 34, which is 466.
         canvas.drawText(label, (float)this.labelStartX, (float)(child.getTop() - params.topMargin - (this.headerHeight / 2 - this.labelBounds.height() / 2)), this.labelPaint);
      }
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 51197).isSupported) {
         super.getItemOffsets(outRect, view, parent, state);
         // Layout position is used instead of adapter position so that offsets follow the item's
         // place in the current layout.
         int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
         List<Feed> feeds = this.feedList;
         // Positions outside the list leave outRect at whatever super set, so no header space is
         // added.
         if (feeds != null && !feeds.isEmpty() && position <= this.feedList.size() - 1 && position > -1) {
            // The first item always gets header space, even when its label is empty and onDraw
            // draws nothing there.
            if (position == 0) {
               outRect.set(0, this.headerHeight, 0, 0);
            } else {
               feeds = this.feedList;
               // For labels A, A, B at positions 0 to 2, the offsets come out as header, none,
               // header.
               if (feeds.get(position) != null && feeds.get(position).getCircleLabel() != null) {
                  int previous = position - 1;
                  // A null current label means no space is reserved, and a null previous feed is
                  // treated as an empty label, as onDraw does.
                  if (feeds.get(previous) == null || !feeds.get(position).getCircleLabel().equals(feeds.get(previous).getCircleLabel())) {
                     outRect.set(0, this.headerHeight, 0, 0);
                  }
               }
            }
         }
      }
   }

   @Override
   public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if (!PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 51196).isSupported) {
         super.onDraw(canvas, parent, state);
         // Headers span the parent's width between its horizontal paddings.
         int left = parent.getPaddingLeft();
         int right = parent.getWidth() - parent.getPaddingRight();
         int childCount = parent.getChildCount();

         // Only attached children are visited, so headers are drawn just for items currently laid
         // out.
         for(int index = 0; index < childCount; ++index) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            List<Feed> feeds = this.feedList;
            if (feeds != null && !feeds.isEmpty() && position <= this.feedList.size() - 1 && position > -1) {
               if (position == 0) {
                  if (this.feedList.get(0) != null && !TextUtils.isEmpty(this.feedList.get(0).getCircleLabel())) {
                     this.drawHeader(canvas, left, right, child, params, this.feedList.get(0).getCircleLabel());
                  }
               } else {
                  String label;
                  if (this.feedList.get(position) != null && this.feedList.get(position).getCircleLabel() != null) {
                     label = this.feedList.get(position).getCircleLabel();
                  } else {
                     label = "";
                  }

                  String previousLabel = "";
                  // Position now refers to the previous item, which is safe because position 0 is
                  // handled above.
                  --position;
                  if (this.feedList.get(position) != null && this.feedList.get(position).getCircleLabel() != null) {
                     previousLabel = this.feedList.get(position).getCircleLabel();
                  }

                  // A header is drawn only where a new circle label group starts.
                  if (!TextUtils.isEmpty(label) && !TextUtils.equals(label, previousLabel)) {
                     this.drawHeader(canvas, left, right, child, params, label);
                  }
               }
            }
         }

      }
   }

   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if (!PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 51198).isSupported) {
         // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
         int firstPosition = ((LinearLayoutManager)parent.getLayoutManager()).findFirstVisibleItemPosition();
         if (firstPosition >= 0) {
            List<Feed> feeds = this.feedList;
            if (feeds != null && !feeds.isEmpty() && firstPosition < feeds.size()) {
               boolean translated = false;
               String label;
               // A null feed draws the strip with empty text, but a non-null feed with an empty
               // label returns and draws no sticky header.
               if (this.feedList.get(firstPosition) != null) {
                  String circleLabel = this.feedList.get(firstPosition).getCircleLabel();
                  label = circleLabel;
                  if (TextUtils.isEmpty(circleLabel)) {
                     return;
                  }
               } else {
                  label = "";
               }

               // The view holder for the first visible position may be missing during layout
               // changes; the sticky header is then skipped for this frame.
               RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPosition);
               if (holder == null) {
                  return;
               }
               View itemView = holder.itemView;
               int nextPosition = firstPosition + 1;
               // Push the sticky header up while the next group's header scrolls into its place.
               if (nextPosition < this.feedList.size() && label != null && this.feedList.get(nextPosition) != null && !label.equals(this.feedList.get(nextPosition).getCircleLabel()) && itemView.getHeight() + itemView.getTop() < this.headerHeight) {
                  translated = true;
               }

               if (translated) {
                  canvas.save();
                  // The shift is negative. With an item bottom of 60 and a 96px header, the sticky
                  // header moves up 36px so that its bottom meets the item's bottom.
                  canvas.translate(0.0F, (float)(itemView.getHeight() + itemView.getTop() - this.headerHeight));
               }

               // The sticky header is anchored at the parent's top padding rather than at any
               // child, so it stays fixed while the list scrolls.
               canvas.drawRect((float)parent.getPaddingLeft(), (float)parent.getPaddingTop(), (float)(parent.getRight() - parent.getPaddingRight()), (float)(parent.getPaddingTop() + this.headerHeight), this.backgroundPaint);
               canvas.drawRect(new Rect(parent.getPaddingLeft(), parent.getPaddingTop() + this.tagTopMargin, parent.getPaddingLeft() + this.tagWidth, parent.getPaddingTop() + this.tagTopMargin + this.tagHeight), this.accentPaint);
               this.labelPaint.getTextBounds(label, 0, label.length(), this.labelBounds);
               // Uses the same centering as drawHeader, measured from the bottom of the sticky
               // strip.
               canvas.drawText(label, (float)this.labelStartX, (float)(parent.getPaddingTop() + this.headerHeight - (this.headerHeight / 2 - this.labelBounds.height() / 2)), this.labelPaint);
               if (translated) {
                  canvas.restore();
               }
            }

         }
      }
   }
}
