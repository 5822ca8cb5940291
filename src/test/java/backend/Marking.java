package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Question;
import backend.BackendServer.User;

/**
 * Test code only: a teacher marks submitted answers, which no path of the app or of the backend
 * replacement does. A test that needs a corrected answer marks it here, on the server's state.
 */
public final class Marking {

    private Marking() {
    }

    /** A teacher's mark on a submitted answer of the user with this phone. */
    public static boolean correct(BackendServer server, String phone, String questionId, boolean right) {
        synchronized (server) {
            User u = server.users.get(phone);
            Question x = server.questions.get(questionId);
            Answer a = u == null || x == null ? null : u.answers.get(questionId);
            if (a == null) return false;
            a.corrected = true; a.error = !right; a.score = right ? x.full : 0;
            a.correctionPic = server.url() + BackendServer.IMG + "correct_" + x.id + ".png";
            return true;
        }
    }
}
