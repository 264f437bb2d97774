package jp.minodex.java.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is for Alert / ActionSheet / Prompt
 */
public class Alert implements Serializable {
    /**
     * Representative enumulation of all possible styles
     */
    public enum Style {
        ActionSheet,
        Alert,
        Prompt,
    }

    /**
     * Single action of alert
     */
    public static class Action implements Serializable {
        private String key;
        private String title;

        /**
         * Constructor
         * @param title Title of action
         * @param action Handler of action, which could be null
         */
        public Action(String title, Runnable action) {
            this.title = title;
            this.key = AlertActionManager.getInstance().put(action);
        }

        /**
         * Title of action
         */
        public String getTitle() {
            return title;
        }

        /**
         * Handler of action
         */
        public Runnable getHandler() {
            return AlertActionManager.getInstance().get(key);
        }
    }

    private String title;
    private String message;
    private Style style;
    private String cancelTitle;
    private Alert canceller;
    private String prompt;
    private List<Action> actions;

    /**
     * Constructor
     * @param title Title of alert
     * @param message Message of alert
     * @param style Style type of alert
     */
    public Alert(String title, String message, Style style) {
        this.title = title;
        this.message = message;
        this.style = Style.Alert;
        if (style != null) {
            this.style = style;
        }
        actions = new ArrayList<>();
    }

    /**
     * Constructor
     * @param title Title of alert
     * @param message Message of alert
     * @param style Style type of alert
     * @param actions Actions of alert
     */
    public Alert(String title, String message, Style style, List<Action> actions) {
        this.title = title;
        this.message = message;
        this.style = Style.Alert;
        if (style != null) {
            this.style = style;
        }
        this.actions = actions;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Style getStyle() {
        return style;
    }

    public String getCancelTitle() {
        return cancelTitle;
    }

    public void setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public Alert getCanceller() {
        return canceller;
    }

    public void setCanceller(Alert canceller) {
        this.canceller = canceller;
    }

    public List<Action> getActions() {
        return actions;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void addAction(Action action) {
        this.actions.add(action);
    }
}
