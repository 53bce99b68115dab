// Stand-in for recyclerview-fastscroll (futuremind): an adapter that names the section of each position for the scroller's bubble.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
