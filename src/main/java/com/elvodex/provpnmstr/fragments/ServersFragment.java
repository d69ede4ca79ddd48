/*
 * Shows a dialog list of the countries the VPN SDK offers, asked for through j6.c().a().b. The
 * list is filled asynchronously once the answer arrives; until then, or on an error, it stays
 * empty. Each row turns the country code into a display name and a flag drawable of the same name.
 * A tap passes the chosen d_2 to the host activity, which must implement OnServerSelectedListener,
 * then dismisses the dialog.
 */
package com.elvodex.provpnmstr.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import c.a.i.m.b_2;
import c.a.i.p.o;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.sdk.j6;
import com.elvodex.provpnmstr.R;

import java.util.List;
import java.util.Locale;

/**
 * The server list: the VPN backend's countries with name and flag. A tap hands the country to the
 * activity and closes the list.
 */
public class ServersFragment extends DialogFragment {

    public static final String TAG = "ServersFragment";

    public interface OnServerSelectedListener {
        void onServerSelected(d_2 server);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_servers, container, false);
        j6.c().a().b(new b_2<List<d_2>>() {
            @Override
            public void a(o error) {
            }

            @Override
            public void b(List<d_2> countries) {
                list.setAdapter(new ArrayAdapter<d_2>(getActivity(), R.layout.item_server, countries) {
                    @Override
                    public View getView(int position, View view, ViewGroup parent) {
                        // Reuses a recycled row when given one; only a null view is inflated.
                        if (view == null) {
                            view = inflater.inflate(R.layout.item_server, parent, false);
                        }
                        // The code doubles as locale region and drawable name: with "us" the flag
                        // is drawable/us. getIdentifier returns 0 when no such drawable exists.
                        String code = getItem(position).a();
                        ((TextView) view.findViewById(R.id.server_name)).setText(new Locale("", code).getDisplayCountry());
                        ((ImageView) view.findViewById(R.id.server_flag)).setImageResource(getResources().getIdentifier("drawable/" + code, null, getActivity().getPackageName()));
                        return view;
                    }
                });
            }
        });
        // parent.getItemAtPosition returns the adapter's d_2 item, so the listener gets the SDK
        // object itself, not just its code.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((OnServerSelectedListener) getActivity()).onServerSelected((d_2) parent.getItemAtPosition(position));
            dismiss();
        });
        return list;
    }
}
