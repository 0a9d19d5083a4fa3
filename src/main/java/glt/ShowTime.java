/*
 * Returns the current epoch time in milliseconds, storing the Date and value in fields.
 */
package glt;

import java.util.Date;

/**
 * current time in milliseconds
 */
class ShowTime {

    private long currentTime;
    private Date currentDate;

    public long currentTime() {
        currentDate = new Date();
        currentTime = currentDate.getTime();
        return currentTime;
    }

}
