/*
 * Shows one first-level category's second-level names in a three-column grid, and a tap opens
 * search with the tapped name as the keyword. newInstance stores the page name, the first-level
 * name and the name list in the fragment arguments. onCreateView reads the list back, and the
 * click handler reads the two names again to build the tracking route passed with the search.
 */
package com.zenvevan.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.zenvevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenvevan.shoppingguide.util.intent.SearchNavigator;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;

import java.util.List;

/**
 * 一级分类页：其二级分类的网格，点击以分类名搜索
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * The keys here must match the reads in onCreateView and the click handler. The data goes
     * through the arguments Bundle because a fragment keeps its arguments when it is recreated.
     */
    public static CategoryLevel2Fragment newInstance(String pageName, String level1Name, java.util.ArrayList<String> level2Names) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("level1", level1Name);
        args.putStringArrayList("level2", level2Names);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Grid positions map one to one onto this list, so names.get(position) in the click
        // handler is the label that was tapped.
        final List<String> names = getArguments().getStringArrayList("level2");
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                keyword.setName(names.get(position));
                // The route is built from the page name and the first-level name only, so every
                // item on one page shares the same route.
                String route = EventTracker.buildEventRoute(false, getArguments().getString("page_name"), getArguments().getString("level1"));
                SearchNavigator.openSearch(getActivity(), "intent_search_from_category", route, keyword);
            }
        });
        return grid;
    }
}
