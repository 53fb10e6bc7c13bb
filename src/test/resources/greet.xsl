<?xml version="1.0" ?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:mt="cox.jmatt.java/MathTools">
<xsl:output method="text" />
<!--
#PARAM who=World
-->
<xsl:param name="who" />
<xsl:template match="/">Hello <xsl:value-of select="$who" />: <xsl:value-of select="count(//mt:*)" /> elements, matrix <xsl:value-of select="//mt:MMatrix/@data" /></xsl:template>
</xsl:stylesheet>
