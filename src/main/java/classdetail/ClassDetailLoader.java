/*
 * Fetches one class's detail for a given day and class id from the repository it is given, as a
 * single-emission Rx stream that sets no schedulers of its own.
 */
package classdetail;

import io.reactivex.Single;

import app.repository.GridRepository;

import pt.fenbevio.grid.data.model.ClassDetail;

public class ClassDetailLoader {

    private final GridRepository service;

    public ClassDetailLoader(GridRepository service) {
        this.service = service;
    }

    Single<ClassDetail> fetchClassDetail(String day, String classId) {
        return service.getClassDetail(day, classId);
    }
}
