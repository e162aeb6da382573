package core.app.layers.domain.model.notification;

import java.io.Serializable;

/**
 * Title, body and action of a push message, handed between screens as a Serializable extra.
 */
public class NotificationData implements Serializable {

    private String title;
    private String body;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
