/*
 * Shows an ImageListSettingItem's images as a grid and leaves the choice of selected item to that
 * item's listener. The adapter reads settingItem.items on every bind, so changes to that list or
 * to the listener's selection appear after refresh() or an icon click. An icon click reports the
 * position and then rebinds every row. Each row shows optional overlays: a delete button, a price
 * overlay, a play button and a colored foreground. getView() returns the inflated root for the
 * caller to place.
 */
package com.galnono.android.game.library.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.TintingInflater;
import app.App;
import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Builds a grid of image items from settingItem, asks its listener which item is selected, and
 * forwards selection and delete clicks to it.
 */
public class BackgroundSetView {
    View view;
    Context context;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;

    public BackgroundSetView(Context context, ImageListSettingItem settingItem, String title, int spanCount) {
        this.context = context;
        // Inflated with no parent, so the root gets no layout params until the caller adds it
        // somewhere.
        view = TintingInflater.from(App.context).inflate(LayoutIds.lib_dialog_background_set, null);
        recyclerView = view.findViewById(ViewIds.v_list);
        recyclerView.setContentDescription(title);

        // spanCount is the number of columns and must be at least 1, since GridLayoutManager
        // rejects smaller values.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new RecyclerView.Adapter<ItemViewHolder>() {

            LayoutInflater inflater;

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The inflater is created on the first call and reused for every later holder.
                if (inflater == null)
                    inflater = TintingInflater.from(App.context);
                View view = inflater.inflate(LayoutIds.lib_dialog_background_set_item, parent, false);
                return new ItemViewHolder(view, (ImageView) view.findViewById(ViewIds.iv_icon));
            }

            @Override
            public void onBindViewHolder(ItemViewHolder holder, final int position) {
                // Rows map one-to-one to settingItem.items by adapter position.
                final ImageListSettingItem.ImageListItem item = settingItem.items.get(position);

                // Holders are recycled, so every view a bind may change is first reset here or
                // below; only a selected and selectable item shows the delete button.
                holder.deleteButton.setVisibility(View.INVISIBLE);
                if (settingItem.listener.isItemSelected(position)) {
                    holder.itemView.setBackgroundResource(App.ThemeDrawableRes.selectedItemBackground);
                    if (item.selectable) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setImageResource(App.ThemeDrawableRes.deleteIcon);
                        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a listener that implements ExtendedSelectionListener hears
                                // deletes; the position is read at click time, so it stays correct
                                // if rows have shifted since the bind.
                                if (settingItem.listener instanceof ExtendedSelectionListener)
                                    ((ExtendedSelectionListener) settingItem.listener).onItemDeleted(holder.getAdapterPosition());
                            }
                        });
                    }
                } else {
                    holder.itemView.setBackground(null);
                }

                if (item.normalDrawable != null) {
                    holder.icon.setImageDrawable(item.normalDrawable);
                } else
                    holder.icon.setImageResource(item.iconRes);
                // Only the last row gets the theme's lastItemBackground, and only when that value
                // is not -1; every other row uses the item's selectedDrawable.
                if (position == settingItem.items.size() - 1 && -1 != App.ThemeDrawableRes.lastItemBackground) {
                    holder.icon.setBackgroundResource(App.ThemeDrawableRes.lastItemBackground);
                } else
                    holder.icon.setBackground(item.selectedDrawable);

                // With title "Sky", the first icon is described as "Sky:1".
                holder.icon.setContentDescription(title + ":" + (position + 1));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingItem.listener.onItemSelected(holder.getAdapterPosition());
                        // Rebinding every row lets the old selection lose its highlight and the
                        // new one gain it.
                        notifyDataSetChanged();
                    }
                });
                // When set, scaleTypes is read by the same position as items, so it needs at least
                // as many entries.
                if (settingItem.scaleTypes != null) {
                    holder.icon.setScaleType(settingItem.scaleTypes.get(position));
                }
                // The price overlay is inflated from its ViewStub the first time this holder binds
                // a priced item; the unlocked flag keeps it from inflating twice, which a ViewStub
                // does not allow.
                if (item.cost > 0) {
                    if (!holder.unlocked) {
                        holder.inflateUnlockPart();
                    }
                    holder.unlockView.setVisibility(View.VISIBLE);
                    holder.unlockIcon.setImageResource(item.lockIconRes);
                    holder.priceText.setText(item.cost + "");
                } else {
                    // Hidden only when it exists; a holder that never bound a priced item has no
                    // overlay.
                    if (holder.unlocked)
                        holder.unlockView.setVisibility(View.INVISIBLE);
                }

                if (item.hidden) {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.playButton.setImageResource(item.flags);
                } else {
                    holder.playButton.setVisibility(View.INVISIBLE);
                }

                // -1 means no foreground tint; any other value is used as the background color.
                if (item.order2 != -1) {
                    holder.foregroundView.setVisibility(View.VISIBLE);
                    holder.foregroundView.setBackgroundColor(item.order2);
                } else {
                    holder.foregroundView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            @Override
            public int getItemCount() {
                return settingItem.items.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The unlock fields stay null until inflateUnlockPart runs, so check unlocked before touching
     * them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        View unlockView;
        ImageView unlockIcon;
        TextView priceText;

        ImageView icon;
        ViewStub unlockStub;

        boolean unlocked = false;

        ImageView deleteButton;
        ImageView playButton;
        View foregroundView;

        public ItemViewHolder(View itemView, ImageView icon) {
            super(itemView);

            this.icon = icon;
            unlockStub = itemView.findViewById(ViewIds.v_unlock_part);
            deleteButton = itemView.findViewById(ViewIds.iv_delete);
            playButton = itemView.findViewById(ViewIds.iv_play);
            foregroundView = itemView.findViewById(ViewIds.v_foreground_view);
        }

        protected void inflateUnlockPart() {
            unlockView = unlockStub.inflate();
            // Translucent black behind the lock icon and price.
            unlockView.setBackgroundColor(0x4C000000);
            unlockIcon = unlockView.findViewById(ViewIds.iv_unlock);
            ImageView diamond = unlockView.findViewById(ViewIds.iv_diamond);
            diamond.setImageResource(App.ThemeDrawableRes.diamondIcon);
            priceText = unlockView.findViewById(ViewIds.tv_price);
            unlocked = true;
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Use after items or the selection change from outside the grid.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
