package com.dorvalix.videodownloaderapp.adapters;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalix.videodownloaderapp.activities.CategoryVideosActivity;
import com.dorvalix.videodownloaderapp.activities.EpisodeListActivity;
import com.dorvalix.videodownloaderapp.activities.LinkDownloadActivity;
import com.dorvalix.videodownloaderapp.activities.PlayFullScreenActivity;
import com.dorvalix.videodownloaderapp.activities.VideoWebViewActivity;
import com.dorvalix.videodownloaderapp.activities.ViewFullImage;
import com.dorvalix.videodownloaderapp.ads.AdsManager;
import com.dorvalix.videodownloaderapp.modal.CategoryModel;
import com.dorvalix.videodownloaderapp.modal.CategoryVideoItem;
import com.dorvalix.videodownloaderapp.modal.Icon_List_Model;
import com.dorvalix.videodownloaderapp.modal.SkitModel;
import com.dorvalix.videodownloaderapp.modal.WS_Status;
import com.dorvalix.videodownloaderapp.modal.WsResponse;
import com.dorvalix.videodownloaderapp.utils.WS_APP_CONST;

/**
 * Launches an activity once an interstitial ad has closed.
 *
 * <p>type: which action to perform on ad close.
 * <ul>
 *   <li>0 = CategoriesAdapter — carries its click listener + {@code CategoryModel.CategoryItem}</li>
 *   <li>1 = CategoryVideosAdapter — carries its click listener + {@code CategoryVideoItem}</li>
 *   <li>2 = SkitAdapter — carries its click listener + {@code SkitModel}</li>
 *   <li>3 = SkitImageSliderAdapter — carries its click listener + {@code ViewHolder}</li>
 *   <li>4 = WsVideosAdapter — carries the adapter + {@code WsResponse.LinkItem}</li>
 *   <li>5 = DownloaderListAdapter — carries the adapter + {@code Icon_List_Model}</li>
 *   <li>6 = WS_FilesAdapter — carries the adapter + {@code Intent}</li>
 *   <li>otherwise = WS_ImageAdapter — carries the adapter + {@code WS_Status}</li>
 * </ul>
 */
public final class AdActionListener implements AdsManager.InterstitialListener {

    public final Object first;   // adapter or click listener that started the action
    public final Object second;  // extra data (item, intent, etc.)
    public final int    actionType;

    /**
     * Takes the type first, then the objects. ClickActionListener takes its arguments in a
     * different order.
     */
    public AdActionListener(int type, Object first, Object second) {
        this.first      = first;
        this.second     = second;
        this.actionType = type;
    }

    @Override
    public void onAdClosed() {
        // Each case casts first and second to the pair in the table above. A mismatched pair
        // throws ClassCastException only when the ad closes, not when the listener is built.
        switch (actionType) {
            case 0: {
                CategoriesAdapter.CategoryClickListener listener =
                        (CategoriesAdapter.CategoryClickListener) first;
                CategoriesAdapter adapter = listener.adapter;
                CategoryModel.CategoryItem item = (CategoryModel.CategoryItem) second;
                Intent intent = new Intent(adapter.context, CategoryVideosActivity.class);
                intent.putExtra("link",  item.getLink());
                // The vType comes from the adapter, not the item, so every category in one adapter
                // sends the same value.
                intent.putExtra("vType", adapter.itemType);
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                CategoryVideosAdapter.VideoClickListener listener =
                        (CategoryVideosAdapter.VideoClickListener) first;
                CategoryVideosAdapter adapter = listener.adapter;
                CategoryVideoItem item = (CategoryVideoItem) second;
                Intent intent = new Intent(adapter.context, VideoWebViewActivity.class);
                // The extra keys are case-sensitive. This case writes "vtype", while case 0 writes
                // "vType".
                intent.putExtra("pageUrl", item.getVideoUrl());
                intent.putExtra("link",    adapter.categoryLink);
                intent.putExtra("vtype",   adapter.videoType);
                adapter.context.startActivity(intent);
                // When finishOnOpen is set, the list activity is finished after the launch. The context
                // must then be an AppCompatActivity, or the cast fails.
                if (adapter.finishOnOpen) {
                    ((AppCompatActivity) adapter.context).finish();
                }
                break;
            }
            case 2: {
                SkitAdapter.SkitClickListener listener = (SkitAdapter.SkitClickListener) first;
                SkitAdapter adapter = listener.adapter;
                SkitModel model = (SkitModel) second;
                Intent intent = new Intent(adapter.context, EpisodeListActivity.class);
                intent.putExtra("skitId", model.id);
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                SkitImageSliderAdapter.SlideClickListener listener =
                        (SkitImageSliderAdapter.SlideClickListener) first;
                SkitImageSliderAdapter adapter = listener.adapter;
                SkitImageSliderAdapter.ViewHolder vh =
                        (SkitImageSliderAdapter.ViewHolder) second;
                Intent intent = new Intent(adapter.context, EpisodeListActivity.class);
                intent.putExtra("skitId",
                        ((SkitModel) adapter.items.get(vh.getBindingAdapterPosition())).id);
                adapter.context.startActivity(intent);
                break;
            }
            case 4: {
                WsVideosAdapter adapter = (WsVideosAdapter) first;
                WsResponse.LinkItem item = (WsResponse.LinkItem) second;
                Intent intent = new Intent(adapter.activity, PlayFullScreenActivity.class);
                intent.putExtra("path", item.getVideo());
                adapter.activity.startActivity(intent);
                break;
            }
            case 5: {
                DownloaderListAdapter adapter = (DownloaderListAdapter) first;
                Icon_List_Model model = (Icon_List_Model) second;
                Intent intent = new Intent(adapter.activity, LinkDownloadActivity.class);
                // Concatenating with "" turns a null name into the text "null" instead of a null
                // extra.
                intent.putExtra("name",       "" + model.getName());
                intent.putExtra("validation", model.getValidation_url());
                adapter.activity.startActivity(intent);
                break;
            }
            case 6: {
                // WS_FilesAdapter — first = adapter, second = Intent already built
                WS_FilesAdapter adapter = (WS_FilesAdapter) first;
                // FileActionClickListener has already set the action, data and type on this
                // intent. It is started unchanged.
                Intent intent = (Intent) second;
                adapter.context.startActivity(intent);
                break;
            }
            // Any type not listed lands here, including the 7 that ImageActionClickListener
            // passes.
            default: {
                // WS_ImageAdapter — second = WS_Status
                WS_ImageAdapter adapter = (WS_ImageAdapter) first;
                WS_Status status = (WS_Status) second;
                // The status travels through the static field rather than an intent extra. It is
                // set before the activity starts.
                WS_APP_CONST.status = status;
                Intent intent = new Intent(adapter.activity, ViewFullImage.class);
                adapter.activity.startActivity(intent);
                break;
            }
        }
    }
}
