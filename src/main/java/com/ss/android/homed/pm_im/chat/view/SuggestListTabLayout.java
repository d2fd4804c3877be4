/*
 * Fills a TabLayout from either a quick-operate list or a suggestion list, creating one tab for
 * each non-null item. Both bind methods clear the old tabs and inflate the same custom tab layout.
 * Each tab is tagged with its source item and gets a title and an optional icon. The first tab
 * gets a 20dp left margin and the last a 12dp right margin. A null or empty list hides the view.
 * refreshRequiredDecoTabs reads the tag of a lone tab to decide whether to rebind it with
 * quick-operate tabs.
 */
package com.ss.android.homed.pm_im.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;
import com.ss.android.homed.pm_im.bean.SuggestTabList;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;
import com.evsaria.android.uikit.utils.UIUtils;

public class SuggestListTabLayout extends TabLayout {
   /**
    * Static and shared by all instances; the proxy check at the top of each method can take over
    * the call when this is set.
    */
   public static ChangeQuickRedirect patchRedirect;

   public SuggestListTabLayout(Context context) {
      super(context);
   }

   public SuggestListTabLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public SuggestListTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public void bindQuickOperateTabs(QuickOperateTabList list) {
      if (!PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 46841).isSupported) {
         // A null or empty list hides the layout. Its current tabs are left in place, just not
         // shown.
         if(list != null && list.size() > 0) {
            this.setVisibility(View.VISIBLE);
            this.removeAllTabs();

            // The index runs over the raw list, nulls included, so margins follow list positions.
            // With [A, null], A gets the first-tab margin and no tab gets the end margin.
            for(int index = 0; index < list.size(); ++index) {
               QuickOperateTab item = list.get(index);
               if(item != null) {
                  TabLayout.Tab tab = this.newTab();
                  // The source item is kept as the tag; refreshRequiredDecoTabs later casts it
                  // back to QuickOperateTab to read its type.
                  tab.setTag(item);
                  tab.setCustomView(2131493884);
                  // The holder is built right after setCustomView so that it finds the title and
                  // icon inside this tab's freshly inflated view.
                  SuggestListTabLayout.TabViewHolder holder = new SuggestListTabLayout.TabViewHolder(tab.getCustomView());
                  holder.title.setText(item.getText());
                  // Only the two phone-dial types set the icon. For any other type, the icon keeps
                  // whatever visibility the inflated layout gives it.
                  if(TextUtils.equals("dial_phone", item.getType()) || TextUtils.equals("customer_dial_mobile", item.getType())) {
                     holder.icon.setVisibility(View.VISIBLE);
                     holder.icon.setImageResource(2131232223);
                  }

                  // The tab is added without selecting it, so binding does not change the current
                  // selection.
                  this.addTab(tab, false);
                  View tabView = tab.view;
                  // Margins are applied only when the tab view's params support them. With three
                  // items, index 0 gets 20dp on the left, index 2 gets 12dp on the right, and
                  // index 1 gets none. A single item is index 0, so it gets only the left margin.
                  if(tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                     if(index == 0) {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(UIUtils.dpToPx(20), 0, 0, 0);
                     } else if(index == list.size() - 1) {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(0, 0, UIUtils.dpToPx(12), 0);
                     } else {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(0, 0, 0, 0);
                     }

                     // Asks for a new layout pass so the changed margins take effect.
                     tabView.requestLayout();
                  }
               }
            }
         } else {
            this.setVisibility(View.GONE);
         }
      }

   }

   public void bindSuggestTabs(SuggestTabList list) {
      if (!PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 46839).isSupported) {
         if(list != null && list.size() > 0) {
            this.removeAllTabs();
            this.setVisibility(View.VISIBLE);

            for(int index = 0; index < list.size(); ++index) {
               SuggestTabList.SuggestTab item = list.get(index);
               if(item != null) {
                  TabLayout.Tab tab = this.newTab();
                  tab.setTag(item);
                  tab.setCustomView(2131493884);
                  SuggestListTabLayout.TabViewHolder holder = new SuggestListTabLayout.TabViewHolder(tab.getCustomView());
                  holder.title.setText(item.getTabName());
                  // The icon is hidden first, so only potential-mode or hot items show one.
                  // Potential mode wins over hot, and it also replaces the tab name with fixed
                  // prompt text.
                  holder.icon.setVisibility(View.GONE);
                  if(item.isPotentialMode()) {
                     holder.icon.setVisibility(View.VISIBLE);
                     holder.title.setText("试试其它功能");
                     holder.icon.setImageResource(2131232175);
                  } else if(item.isHot()) {
                     holder.icon.setVisibility(View.VISIBLE);
                     holder.icon.setImageResource(2131232174);
                  }

                  this.addTab(tab, false);
                  View tabView = tab.view;
                  if(tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                     if(index == 0) {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(UIUtils.dpToPx(20), 0, 0, 0);
                     } else if(index == list.size() - 1) {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(0, 0, UIUtils.dpToPx(12), 0);
                     } else {
                        ((ViewGroup.MarginLayoutParams)tabView.getLayoutParams()).setMargins(0, 0, 0, 0);
                     }

                     tabView.requestLayout();
                  }
               }
            }
         } else {
            this.setVisibility(View.GONE);
         }
      }

   }

   public void refreshRequiredDecoTabs(QuickOperateTabList list) {
      if (!PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 46840).isSupported) {
         // Only the single "required_deco" placeholder tab gets replaced by the quick-operate tabs.
         if(this.getTabCount() == 1) {
            TabLayout.Tab firstTab = this.getTabAt(0);
            if(firstTab != null) {
               QuickOperateTab tag = (QuickOperateTab)firstTab.getTag();
               // Putting the constant first means a null type gives false instead of throwing. A
               // null list passed on here makes bindQuickOperateTabs hide the layout.
               if(tag != null && "required_deco".equals(tag.getType())) {
                  this.bindQuickOperateTabs(list);
               }
            }
         }

      }
   }

   /**
    * Finds a tab view's title and icon by id once, so the bind methods can set them directly.
    */
   static class TabViewHolder {
      TextView title;
      ImageView icon;

      public TabViewHolder(View view) {
         this.title = (TextView)view.findViewById(2131298568);
         this.icon = (ImageView)view.findViewById(2131297006);
      }
   }
}
