/*
 * Binds five string LiveData streams to text views on the home fragment, with one observer
 * instance per field chosen by id: 0 date, 1 title, 2 place, 3 time and 4 message. Each event
 * looks its view up afresh through requireView and writes the string as the text. It therefore
 * needs the fragment's view to exist whenever a value arrives. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import jp.co.valvilio.rakukatsu.app.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeEventTextObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public HomeEventTextObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                String title = (String) obj;
                // requireView throws IllegalStateException when the view has not been created or
                // is already destroyed, so these observers must stay within the view lifecycle.
                TextView textView = (TextView) ((HomeFragment) this.target).requireView().findViewById(ResourceIds.home_event_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "home_event_title");
                // A null value is handed to setText as is, which shows empty text.
                textView.setText(title);
            } else if (i == 2) {
                String place = (String) obj;
                TextView textView2 = (TextView) ((HomeFragment) this.target).requireView().findViewById(ResourceIds.home_event_place);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "home_event_place");
                textView2.setText(place);
            } else if (i == 3) {
                String time = (String) obj;
                TextView textView3 = (TextView) ((HomeFragment) this.target).requireView().findViewById(ResourceIds.home_event_time);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "home_event_time");
                textView3.setText(time);
            } else if (i == 4) {
                String message = (String) obj;
                TextView textView4 = (TextView) ((HomeFragment) this.target).requireView().findViewById(ResourceIds.home_event_message);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "home_event_message");
                textView4.setText(message);
            } else {
                throw null;
            }
        } else {
            // Id 0 is the date and is handled here in the else branch.
            String date = (String) obj;
            TextView textView5 = (TextView) ((HomeFragment) this.target).requireView().findViewById(ResourceIds.home_event_date);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "home_event_date");
            textView5.setText(date);
        }
    }
}
