/*
 * Renders one user guide page: it inflates the page layout, then sets an image and three text
 * lines from the two resource ids placed in its arguments by UserGuidePagerAdapter.getItem.
 */
package app.barcode.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class UserGuidePageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(LayoutRes.rpcsdk_fragment_userguide, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView img = (ImageView)view.findViewById(ViewIds.rpcsdk_userguide_image);
        // The arguments must be set before the view is created; both ids come from them.
        img.setImageResource(getArguments().getInt("ImageId"));

        // The string array needs at least three entries; a shorter array throws when index 1 or 2
        // is read.
        String[] guideTexts = view.getResources().getStringArray(getArguments().getInt("StringArrayId"));
        TextView guide1Text = (TextView)view.findViewById(ViewIds.rpcsdk_userguide_line_1_text);
        guide1Text.setText(guideTexts[0]);

        TextView guide2Text = (TextView)view.findViewById(ViewIds.rpcsdk_userguide_line_2_text);
        guide2Text.setText(guideTexts[1]);

        TextView guide3Text = (TextView)view.findViewById(ViewIds.rpcsdk_userguide_line_3_text);
        guide3Text.setText(guideTexts[2]);
    }
}
