// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** One item per row. */
public class LinearLayoutHelper extends LayoutHelper {
}
