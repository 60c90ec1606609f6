package app.di;

/**
 * View model component contract: supplies the view model provider maps keyed by class name.
 */
public abstract class ViewModelComponentBase
    implements
        nc.c_2,
        qc.c_2.d_2,
        tc.a_2 {

}
