// Stand-in for the camera card-recognition SDK (a device: a camera preview whose frames an OCR
// engine reads bank card and ID card numbers from). There is no camera here: a card is held before
// the lens only by a test's own call (showBankCard / showIdCard). The recognizer of that kind that
// is running then, or else the next one started, reads the number (and name) it was given and
// answers with them and a picture of the card drawn from them, on the thread of the call.
package cardocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class CardRecognizer {

    public static final int BANK_CARD = 0;
    public static final int ID_CARD = 1;

    public interface Listener {
        /** name is null for a bank card. */
        void onRecognized(String number, String name, Bitmap picture);
    }

    /** By kind: the recognizer reading frames now, and the card held before the lens meanwhile. */
    private static final Map<Integer, CardRecognizer> running = new HashMap<>();
    private static final Map<Integer, String[]> held = new HashMap<>();

    private final int kind;
    private final Listener listener;

    public CardRecognizer(int kind, Listener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /** Starts reading frames; a card already held before the lens is read at once. */
    public void start() {
        String[] card;
        synchronized (CardRecognizer.class) {
            running.put(kind, this);
            card = held.remove(kind);
        }
        if (card != null) {
            deliver(card[0], card[1]);
        }
    }

    public void stop() {
        synchronized (CardRecognizer.class) {
            if (running.get(kind) == this) {
                running.remove(kind);
            }
        }
    }

    /** Only tests call this: a bank card with this number is held before the lens. */
    public static void showBankCard(String number) {
        hold(BANK_CARD, number, null);
    }

    /** Only tests call this: an ID card with this name and number is held before the lens. */
    public static void showIdCard(String name, String idNumber) {
        hold(ID_CARD, idNumber, name);
    }

    private static void hold(int kind, String number, String name) {
        CardRecognizer recognizer;
        synchronized (CardRecognizer.class) {
            recognizer = running.get(kind);
            if (recognizer == null) {
                held.put(kind, new String[]{number, name});
            }
        }
        if (recognizer != null) {
            recognizer.deliver(number, name);
        }
    }

    private void deliver(String number, String name) {
        listener.onRecognized(number, name, draw(number, name));
    }

    // The card as the camera saw it: the printed number, and the name on an ID card.
    private static Bitmap draw(String number, String name) {
        Bitmap picture = Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(40, 80, 140));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(26);
        if (name != null) {
            canvas.drawText(name, 24, 60, paint);
        }
        canvas.drawText(number, 24, 200, paint);
        return picture;
    }
}
