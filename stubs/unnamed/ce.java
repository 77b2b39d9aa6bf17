// Stand-in for material-dialogs' DialogAction under its obfuscated name; DialogAction does the work.
package unnamed;

public interface ce {
}
