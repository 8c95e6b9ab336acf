/*
 * Binds a list of campaign records into RecyclerView rows, each showing a title, a date line built
 * from the record's start and end timestamps, a remotely loaded image, and a wrapping set of tag
 * labels. onCreateViewHolder inflates the row layout into a CampaignViewHolder, which looks up the
 * child views once. onBindViewHolder then fills those views from the record at the given position
 * and attaches a CampaignClickHandler built from this adapter and that record. formatDate turns
 * the raw timestamps into a slash-separated day string, giving an empty string for empty or
 * unparseable input.
 */
package app.barcode.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.flexbox.FlexboxLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;

public class CampaignAdapter extends RecyclerView.Adapter {
    public interface CampaignItemListener {
        void onCampaignClick(DataResponse response);
    }

    public static class CampaignViewHolder extends RecyclerView.ViewHolder {
        public final NetworkImageView image;
        public final TextView title;
        public final TextView date;
        public final View separator;
        public final FlexboxLayout labelsContainer;

        public CampaignViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(ViewIds.rpcsdk_campaign_image);
            this.title = itemView.findViewById(ViewIds.rpcsdk_campaign_title);
            this.date = itemView.findViewById(ViewIds.rpcsdk_campaign_date);
            this.separator = itemView.findViewById(ViewIds.rpcsdk_campaign_title_date_separator);
            this.labelsContainer = itemView.findViewById(ViewIds.rpcsdk_campaign_labels_container);
        }
    }

    /**
     * Stored by reference rather than copied, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    public final List<DataResponse> campaigns;
    public final CampaignItemListener clickListener;
    /**
     * Supplies the string formats, dimensions, colour and the context for new label views;
     * inflation uses the parent's context instead.
     */
    public Context context;

    public CampaignAdapter(Context context, List<DataResponse> campaigns, CampaignItemListener clickListener) {
        this.context = context;
        this.campaigns = campaigns;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(RpcSdkResources.rpcsdk_layout_service_campaign_item, parent, false);
        return new CampaignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CampaignViewHolder mHolder = (CampaignViewHolder) holder;
        final DataResponse campaign = campaigns.get(position);
        // A null entry returns before any setter runs, so a recycled holder keeps whatever the
        // previous record put into it.
        if (campaign == null) {
            return;
        }

        mHolder.title.setText(campaign.getTitle());
        String startDate = formatDate(campaign.getStartDatetime());
        String endDate = formatDate(campaign.getEndDatetime());

        // Reset on every bind because holders are recycled and the last branch below may have
        // hidden the separator for an earlier row.
        mHolder.separator.setVisibility(View.VISIBLE);
        // The branch depends on whether the raw strings are empty, not on whether formatting
        // succeeded, so a non-empty but unparseable timestamp still picks its branch and inserts
        // an empty string into the format.
        if (!TextUtils.isEmpty(campaign.getStartDatetime()) && TextUtils.isEmpty(campaign.getEndDatetime())) {
            //if start datetime only
            mHolder.date.setText(String.format(context.getString(StringRes.rpcsdk_format_campaign_date_no_end_datetime), startDate));
        } else if (TextUtils.isEmpty(campaign.getStartDatetime()) && !TextUtils.isEmpty(campaign.getEndDatetime())) {
            //else end datetime only
            mHolder.date.setText(String.format(context.getString(StringRes.rpcsdk_format_campaign_date_no_start_datetime), endDate));
        } else if (!TextUtils.isEmpty(campaign.getStartDatetime()) && !TextUtils.isEmpty(campaign.getEndDatetime())) {
            //else both
            mHolder.date.setText(String.format(context.getString(StringRes.rpcsdk_format_campaign_date), startDate, endDate));
        } else {
            //neither start nor end datetime
            mHolder.date.setText("");
            mHolder.separator.setVisibility(View.INVISIBLE);
        }

        // The same placeholder is used while the image loads and when loading fails.
        mHolder.image.setErrorImageResId(DrawableIds.rpcsdk_noimage);
        mHolder.image.setDefaultImageResId(DrawableIds.rpcsdk_noimage);
        mHolder.image.setImageUrl(campaign.getImage(), RpcManager.instance.getImageLoader());

        // A new handler on each bind ties the click to this position's record rather than to one
        // left over from an earlier binding.
        mHolder.itemView.setOnClickListener(new CampaignClickHandler(this, campaign));

        // Without clearing, a recycled holder would keep the previous row's labels and the new
        // ones would be appended to them.
        mHolder.labelsContainer.removeAllViews();
        // getTags must not return null here; an empty list adds no labels.
        if (!campaign.getTags().isEmpty()) {
            for (String label : campaign.getTags()) {
                TextView textView = new TextView(context);
                // FlexboxLayout parameters let the container wrap labels onto new lines, and the
                // right and bottom margins space out neighbours and rows.
                ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(
                        0, 0,
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_margin_right),
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_margin_bottom));

                textView.setLayoutParams(layoutParams);
                textView.setBackgroundResource(DrawableIds.rpcsdk_tag_background);
                textView.setPadding(
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_padding_horizontal),
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_padding_vertical),
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_padding_horizontal),
                        context.getResources().getDimensionPixelOffset(DimenRes.rpcsdk_campaign_label_padding_vertical)
                );
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                textView.setTextColor(ContextCompat.getColor(context, ColorRes.rpcsdk_font_dark_gray));
                // The size is given in dip, so it follows screen density but not the user's font
                // scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                textView.setText(label);

                mHolder.labelsContainer.addView(textView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /**
     * New formatters are created on each call. Parsing expects a numeric zone offset after the
     * seconds, and the output day uses the device's default time zone, so the day shown can differ
     * from the day written in the input. A ParseException is swallowed and handled like empty
     * input.
     */
    public final String formatDate(String date) {
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat dstFormat = new SimpleDateFormat("yyyy/MM/dd");

        try {
            if(!TextUtils.isEmpty(date)) {
                return dstFormat.format(srcFormat.parse(date));
            }
        } catch (ParseException e) {}

        return "";
    }
}
