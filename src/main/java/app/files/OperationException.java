package app.files;

/**
 * Thrown by FileUtils.deleteFile when every delete strategy failed; the message is the report.
 */
public class OperationException extends Exception {
    public OperationException(OperationReport report) {
        super(report.toString());
    }
}
