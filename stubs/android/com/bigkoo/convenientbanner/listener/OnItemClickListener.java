// Stand-in for the ConvenientBanner library (not served by any registry): the banner's item
// click listener, the only part of it this app uses.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
