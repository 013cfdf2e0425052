// Stand-in for Facebook error report instrumentation (not served here): reports nothing.
package instrument

class ErrorReportCallback
