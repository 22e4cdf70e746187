package lornevik;

/**
 * Per-version constants read by the validation rules; each subclass sets _CSMB_2012 in its
 * constructor.
 */
public abstract class Parameters {
//<editor-fold defaultstate="collapsed" desc="parametri">
    public long _CSMB_2012;
//</editor-fold>
}
