/*
 * Contract for handing a list of files to a sharing mechanism.
 */
package com.norterix.moke.system;

import java.io.File;
import java.util.List;

public interface FileSharer {
  void shareFiles(List<File> files);
}
