/*
 * A FileFilter that accepts a file only when its name does not begin with the stored prefix; the
 * match is case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class NonPrefixFileFilter implements FileFilter {
    final String prefix;

    NonPrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return !file.getName().startsWith(prefix);
    }
}
