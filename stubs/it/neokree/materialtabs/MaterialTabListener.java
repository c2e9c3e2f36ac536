// Stand-in for it.neokree.materialtabs' tab listener (not served): a selected, b reselected, c unselected; not the real library.
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void a(MaterialTab tab);

    void b(MaterialTab tab);

    void c(MaterialTab tab);
}
