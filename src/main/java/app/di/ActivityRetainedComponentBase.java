package app.di;

/**
 * Activity-retained component contract, exposing the view model component builder and lifecycle
 * hooks.
 */
public abstract class ActivityRetainedComponentBase
    implements
        nc.b_2,
        rc.a_2.a_3,
        rc.b_2.d_2,
        tc.a_2 {

}
