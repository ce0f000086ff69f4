// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

/** Stand-in for the Tnk SDK's user messages for an ad's status codes. */
public class AdMessages {
    private static final AdMessages instance = new AdMessages();

    public static AdMessages getInstance() {
        return instance;
    }

    /** Formats point amounts as currency. */
    public interface CurrencyFormatter {
    }

    public String messageForStatus1 = "You have already taken part in this ad.";
    public String messageForStatus2 = "This ad is not available now.";
    public String messageForStatus3 = "This ad is only for new installs.";
    public String messageForStatus4 = "The reward for this ad has already been given.";
    public String messageForStatus5 = "The daily limit of this ad has been reached.";
    public String messageForStatus6 = "This ad has ended.";
    public String messageForStatus10 = "This ad is not available on this device.";
    public String messageForStatus11 = "You can take part again in {left_hour} hours.";
    public String defaultErrorMessage = "The request failed. Please try again later.";
}
