package app.di;

import app.activity.ComposeActivityInjector;

/**
 * Activity component contract: ComposeActivity injection and view model factory access.
 */
public abstract class ActivityComponentBase
    implements
        ComposeActivityInjector,
        nc.a_2,
        qc.a_2.a_3,
        qc.e_2,
        tc.a_2 {

}
