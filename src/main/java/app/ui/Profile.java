/*
 * A named set of the roles that an edge profile binds.
 */
package app.ui;

import j.u.*;

class Profile {
    final String name;
    nX placer;
    _y router;
    mH pathPainter;
    uu elementFactory;
    DN sizer;
    CI pathCalculator;
    jb smoother;
    PA labeler;
    jz selector;
    nj cleaner;
    DW bendHandler;
    m0 aligner;
    _o marker;
    Cm splitter;
    bK ranker;
    mu mover;

    Profile(String name) {
        this.name = name;
    }
}
