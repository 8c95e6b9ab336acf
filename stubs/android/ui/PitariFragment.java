/*
 * Stand-in for the Pitari SDK's fragment (its in-app message / remote-config block, not in this
 * tree and served by no registry): a Fragment that shows nothing. It takes the same argument
 * (BUNDLE_KEY_SHOULD_FETCH_AND_ACTIVATE) and fetches nothing, since there is no Pitari service.
 */
package ui;

import androidx.fragment.app.Fragment;

public class PitariFragment extends Fragment {
}
