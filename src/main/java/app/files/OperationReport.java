/*
 * Holds the name an operation acted on and the messages collected while it ran; toString prints
 * the name and then each message on its own line.
 */
package app.files;

import java.util.ArrayList;

public class OperationReport {
    public String name;
    public ArrayList<String> messages;

    public OperationReport(String name){
        this.name = name;
        messages = new ArrayList<>(1);
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append(name).append("\n");
        for (String msg : messages){
            builder.append(msg).append("\n");
        }

        return builder.toString();
    }
}
