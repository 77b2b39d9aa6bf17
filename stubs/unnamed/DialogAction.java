// Stand-in for material-dialogs' DialogAction (0.9.x): which button of a LoadingDialog was pressed.
package unnamed;

/**
 * Lacks NEUTRAL, which material-dialogs' DialogAction has.
 */
public enum DialogAction implements ce {
    POSITIVE,
    NEGATIVE
}
