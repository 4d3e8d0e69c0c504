/*
 * Contract for listing, finding, copying, creating, deleting, exporting and importing projects,
 * each result delivered as an RxJava Observable; DataModule binds it to ProjectRepository.
 */
package com.norterix.moke.data;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import rx.Observable;

public interface ProjectDatastore {
    Observable<List<PigmentProject>> listProjects();
    Observable<PigmentProject> findProject(String name);
    Observable<PigmentProject> copyProject(PigmentProject projectToCopy);
    Observable<PigmentProject> createProject(String name);
    Observable<Boolean> deleteProject(String name);
    Observable<File> exportProject(String name);
    Observable<PigmentProject> importProject(InputStream inputStream);
}
