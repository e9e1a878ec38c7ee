/*
 * Holds one row's text, count and millisecond time, linked to its adapter.
 */
package unnamed;

final class MessageListItem {
   String text;
   int count;
   long timeMillis;

   final MessageAdapterBase adapter;

   MessageListItem(MessageAdapterBase adapter) {
      this.adapter = adapter;
   }
}
