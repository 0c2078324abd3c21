// Replaces Luban's CompressionPredicate (top.zibin.luban, "top.zibin:Luban"), which no registry
// serves here.
package top.zibin.luban;

/**
 * Decides per path whether Luban compresses it; a path it refuses is handed back as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
