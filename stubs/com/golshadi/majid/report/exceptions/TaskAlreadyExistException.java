// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): a task for this business id exists already.
package com.golshadi.majid.report.exceptions;

public class TaskAlreadyExistException extends Exception {
    public TaskAlreadyExistException(String message) {
        super(message);
    }
}
