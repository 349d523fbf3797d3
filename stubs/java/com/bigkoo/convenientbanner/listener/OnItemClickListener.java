// Stand-in for the ConvenientBanner library's click listener (not served by any reachable
// registry): told the index of the banner page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
