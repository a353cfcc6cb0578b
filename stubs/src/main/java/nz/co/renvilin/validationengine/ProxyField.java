// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.validationengine;

import org.springframework.beans.DirectFieldAccessor;

public class ProxyField
{
	private final ValidationObject owner;
	private final String name;

	public ProxyField(ValidationObject owner, String name)
	{
		this.owner = owner;
		this.name = name;
	}

	public Object getValue()
	{
		return new DirectFieldAccessor(owner).getPropertyValue(name);
	}

	public void setValue(Object value)
	{
		new DirectFieldAccessor(owner).setPropertyValue(name, value);
	}

	public ValidationObject getOwner()
	{
		return owner;
	}

	public String getName()
	{
		return name;
	}
}
