/*
 * write puts each log in a new file, readAll returns the files' raw contents in name order,
 * hasLogs checks whether the directory holds anything, and deleteAll empties it. CrashReports
 * writes from its uncaught-exception handler and reads or deletes the logs at the next start. The
 * reader undoes the inversion itself, as CrashReports.send does. AppConfig.init must have run,
 * because every path starts from its context.
 */
package core;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Crash logs kept in app-private files, one file per log in files/crash_logs/, named by the time
 * it was written (milliseconds, ".log"). Every byte of a file is the log's byte XOR 0xff.
 */
public class CrashLogs {
    private static final String DIR_NAME = "crash_logs";

    /**
     * A stored log as read from its file, so its bytes are still inverted.
     */
    public static class CrashLog {
        public final byte[] data;

        CrashLog(byte[] data) {
            this.data = data;
        }
    }

    private static File dir() {
        return new File(AppConfig.instance().context.getFilesDir(), DIR_NAME);
    }

    /**
     * Every stored log, oldest first. None stored gives an empty list.
     */
    public static List<CrashLog> readAll() throws IOException {
        List<CrashLog> logs = new ArrayList<>();
        File dir = dir();
        // A directory that was never created means no log was ever written, so the result is an
        // empty list.
        if (!dir.exists()) {
            return logs;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the path cannot be listed, and that becomes an IOException
        // rather than an empty list.
        if (files == null) {
            throw new IOException("Can't list " + dir);
        }
        // Names are millisecond times of the same length, so name order is write order.
        Arrays.sort(files);
        for (File file : files) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // The buffer is sized from the file's length and readFully fills all of it,
                // throwing EOFException if fewer bytes can be read.
                byte[] data = new byte[(int) file.length()];
                in.readFully(data);
                logs.add(new CrashLog(data));
            } finally {
                in.close();
            }
        }
        return logs;
    }

    static boolean hasLogs() {
        String[] names = dir().list();
        return names != null && names.length > 0;
    }

    /**
     * Stores the log's UTF-8 bytes inverted in a new file.
     */
    static void write(String log) throws IOException {
        File dir = dir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        long name = System.currentTimeMillis();
        File file;
        // createNewFile fails when the name already exists, so a second log in the same
        // millisecond gets the next number, e.g. 500.log and then 501.log.
        while (!(file = new File(dir, name + ".log")).createNewFile()) {
            name++;
        }
        byte[] data = log.getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            // XOR with 0xff flips every bit, e.g. 0x41 becomes 0xbe, and applying it again
            // restores the byte.
            data[i] ^= 0xff;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    static void deleteAll() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
