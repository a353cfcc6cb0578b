// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

public class NotTrueException extends Exception
{
	private static final long serialVersionUID = 1L;
}
