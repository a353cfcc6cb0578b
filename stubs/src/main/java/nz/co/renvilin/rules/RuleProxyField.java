// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

import nz.co.renvilin.validationengine.ProxyField;

public class RuleProxyField
{
	private final ProxyField proxyField;

	public RuleProxyField(ProxyField proxyField)
	{
		this.proxyField = proxyField;
	}

	/**
	 * Throws UnKnownFieldValueException while the field is null: the rule is not run yet.
	 */
	public Object getValue() throws UnKnownFieldValueException
	{
		Object value = proxyField.getValue();
		if (value == null)
		{
			throw new UnKnownFieldValueException();
		}
		return value;
	}

	public ProxyField getProxyField()
	{
		return proxyField;
	}
}
