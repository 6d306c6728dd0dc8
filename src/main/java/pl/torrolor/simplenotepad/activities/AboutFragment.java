package pl.torrolor.simplenotepad.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import pl.torrolor.simplenotepad.R;
import pl.torrolor.simplenotepad.Util;

/**
 * The screen of the menu's about item: a short text about the app and an ad banner below it.
 */
public class AboutFragment extends Fragment {

    /**
     * The system recreates fragments through a public no-argument constructor.
     */
    public AboutFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner goes into the layout's ad_container.
        Util.loadAdBanner(requireActivity(), view, "about");
    }
}
