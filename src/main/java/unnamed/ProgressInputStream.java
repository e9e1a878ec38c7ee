package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only the bulk read is counted; bytes taken through single-byte read or skip are not.
 */
public class ProgressInputStream extends BufferedInputStream {
	// Interface para implementar un "Listener" que se notifique el progreso
	public interface ProgressListener{
		public void onProgress(float percentage, long current, long total);
	}
	// Variables necesarias para contabilizar el progreso de la lectura
	protected long totalBytes, bytesRead;
	/**
	 * Called on every bulk read, including end of stream, where count is -1 and the total is
	 * unchanged.
	 */
	protected ProgressListener listener;
	/* Constructor */
	public ProgressInputStream(InputStream stream, int bufferSize, long totalBytes) {
		super(stream, bufferSize);
		// With totalBytes 0 the reported fraction is NaN or Infinity, not a number between 0 and
		// 1.
		this.totalBytes = totalBytes;
		this.bytesRead = 0;
	}
	/* read sobreescrito para contabilizar y notificar el progreso de la lectura */
	@Override
	public synchronized int read(byte[] buffer, int offset, int byteCount) throws IOException {
		// Llamamos al read de la clase padre
		int count = super.read(buffer, offset, byteCount);
		// Actualizamos el numero de bytes leidos
		if (count > 0) bytesRead = bytesRead + count;
		// Si nos han dado un listener, avisamos del progreso
		if (listener != null) listener.onProgress(bytesRead * 1.0f / totalBytes, bytesRead, totalBytes);
		return count;
	}
	// Permite definir un nuevo listener de progreso
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
}
