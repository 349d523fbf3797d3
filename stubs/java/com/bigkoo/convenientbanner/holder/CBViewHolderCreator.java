// Stand-in for the ConvenientBanner library's holder factory (not served by any reachable
// registry): ConvenientBanner asks it for a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
