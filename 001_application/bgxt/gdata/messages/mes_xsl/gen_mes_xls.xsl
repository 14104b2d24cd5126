<?xml version="1.0" encoding="UTF-8"?>
<!--
  报文模板生成样式表（genXlsFile）：Translate.mdfToXLST 用 Saxon 对 MessageFileParser 生成的 xml 运行本文件，
  为每个报文写出两个模板（路径相对本文件，与 jdbc.properties 的 subsheetDir、xslDir 一致）：
    languages/english/subjects/sub<N>.xsl   SUBJECT 行，输出一行主题文字
    languages/english/messages/msg<N>.xsl   报告正文，输出 <html> 页面
  数据引用 Dn、S1.Dn、S1.G2.Dn 对应报告 xml 中的元素 Dn、S1/Dn、S1/G2/Dn；SUB n、GROUP n 对每个 Sn、Gn 元素重复一次。
  函数（MDF 行中的名字）译为 com.obmelor.xms.XmsMessageFunctions 的调用：
    UNIT(词表 数据)   单位名称      WORD(词表 数据)  词条        VOC(词表 数据)  按值查词表
    GTIME(数据)       时间          LOCATION(纬度 经度 [格式])    AMT(类型 数据) UOM(类型)  数量与单位
    SCAMT(物资类 数量) SCUOM(物资类) 物资数量与单位
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:g="urn:gen-mes" exclude-result-prefixes="xs g">
	<xsl:output method="text"/>

	<xsl:variable name="timeFormat" select="string(/msgs/modifiers/time-format[last()]/@value)"/>
	<xsl:variable name="locationFormat" select="string(/msgs/modifiers/location-format[last()]/@value)"/>

	<xsl:template match="/msgs">
		<xsl:for-each select="msg">
			<xsl:result-document href="{resolve-uri(concat('languages/english/subjects/sub', @index, '.xsl'), static-base-uri())}"
					method="xml" indent="yes" encoding="UTF-8">
				<xsl:call-template name="make-subject-template"/>
			</xsl:result-document>
			<xsl:result-document href="{resolve-uri(concat('languages/english/messages/msg', @index, '.xsl'), static-base-uri())}"
					method="xml" indent="yes" encoding="UTF-8">
				<xsl:call-template name="make-message-template"/>
			</xsl:result-document>
			<xsl:value-of select="concat('generated sub', @index, '.xsl msg', @index, '.xsl&#10;')"/>
		</xsl:for-each>
	</xsl:template>

	<!-- 主题模板：纯文本 -->
	<xsl:template name="make-subject-template">
		<xsl:element name="xsl:stylesheet">
			<xsl:namespace name="x" select="'java:com.obmelor.xms.XmsMessageFunctions'"/>
			<xsl:attribute name="version">2.0</xsl:attribute>
			<xsl:element name="xsl:output">
				<xsl:attribute name="method">text</xsl:attribute>
				<xsl:attribute name="encoding">UTF-8</xsl:attribute>
			</xsl:element>
			<xsl:element name="xsl:template">
				<xsl:attribute name="match">/*</xsl:attribute>
				<xsl:apply-templates select="subject/line/node()" mode="gen">
					<xsl:with-param name="subject" select="true()" tunnel="yes"/>
				</xsl:apply-templates>
			</xsl:element>
		</xsl:element>
	</xsl:template>

	<!-- 正文模板：<html> 页面，段落样式类见 configxml/css.txt -->
	<xsl:template name="make-message-template">
		<xsl:element name="xsl:stylesheet">
			<xsl:namespace name="x" select="'java:com.obmelor.xms.XmsMessageFunctions'"/>
			<xsl:attribute name="version">2.0</xsl:attribute>
			<xsl:attribute name="exclude-result-prefixes">x</xsl:attribute>
			<xsl:element name="xsl:output">
				<xsl:attribute name="method">html</xsl:attribute>
				<xsl:attribute name="encoding">UTF-8</xsl:attribute>
				<xsl:attribute name="indent">no</xsl:attribute>
			</xsl:element>
			<xsl:element name="xsl:template">
				<xsl:attribute name="match">/*</xsl:attribute>
				<xsl:text disable-output-escaping="yes">&lt;html&gt;</xsl:text>
				<div class="headDiv">
					<span class="secl"><xsl:element name="xsl:value-of"><xsl:attribute name="select">x:getSecL()</xsl:attribute></xsl:element></span>
					<xsl:element name="xsl:text"><xsl:text> </xsl:text></xsl:element>
					<span class="playcode"><xsl:element name="xsl:value-of"><xsl:attribute name="select">x:getPlaycode()</xsl:attribute></xsl:element></span>
				</div>
				<p class="task"><xsl:element name="xsl:value-of"><xsl:attribute name="select">x:getExerciseTitle()</xsl:attribute></xsl:element></p>
				<p class="title"><xsl:apply-templates select="subject/line/node()" mode="gen"/></p>
				<xsl:apply-templates select="main/*" mode="gen"/>
				<xsl:text disable-output-escaping="yes">&lt;/html&gt;</xsl:text>
			</xsl:element>
		</xsl:element>
	</xsl:template>

	<xsl:template match="sub | group" mode="gen">
		<xsl:element name="xsl:for-each">
			<xsl:attribute name="select" select="concat(if (self::sub) then 'S' else 'G', @n)"/>
			<xsl:apply-templates select="*" mode="gen"/>
		</xsl:element>
	</xsl:template>

	<!-- 行中的 html 标签（如 <table>、<tr><td>、<p class='title1'>）原样输出；以标签开头的行不再包入段落，
	     所以一行打开的表格可由 SUB 的各行填入、在 END_SUB 之后的一行关闭 -->
	<xsl:template match="line" mode="gen">
		<xsl:variable name="markup" select="matches(string-join(text(), ''), '&lt;/?[a-zA-Z]')"/>
		<xsl:variable name="content">
			<xsl:apply-templates select="node()" mode="gen">
				<xsl:with-param name="markup" select="$markup" tunnel="yes"/>
			</xsl:apply-templates>
		</xsl:variable>
		<xsl:choose>
			<xsl:when test="$markup and starts-with(normalize-space(node()[1][self::text()]), '&lt;')">
				<xsl:copy-of select="$content"/>
			</xsl:when>
			<xsl:otherwise>
				<p class="paragraph"><xsl:copy-of select="$content"/></p>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<xsl:template match="text()" mode="gen">
		<xsl:param name="markup" select="false()" tunnel="yes"/>
		<xsl:element name="xsl:text">
			<xsl:if test="$markup">
				<xsl:attribute name="disable-output-escaping">yes</xsl:attribute>
			</xsl:if>
			<xsl:value-of select="."/>
		</xsl:element>
	</xsl:template>

	<xsl:template match="br" mode="gen">
		<br/>
	</xsl:template>

	<xsl:template match="d" mode="gen">
		<xsl:element name="xsl:text"><xsl:value-of select="."/></xsl:element>
	</xsl:template>

	<!-- 函数 -->
	<xsl:template match="f" mode="gen">
		<xsl:param name="subject" select="false()" tunnel="yes"/>
		<xsl:variable name="voc" select="g:lit(string(d[1]))"/>
		<xsl:variable name="refs" select="*[not(self::d or self::f)]"/>
		<xsl:variable name="a1" select="g:ref($refs[1])"/>
		<xsl:variable name="a2" select="g:ref($refs[2])"/>
		<xsl:choose>
			<xsl:when test="@n = 'UNIT' and not($subject)">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:transUnitName(', $voc, ', string(', $a1, '))')"/>
					<xsl:with-param name="markup" select="true()"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = ('UNIT', 'WORD')">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:transWord(', $voc, ', string(', $a1, '))')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'VOC'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:getVocabValue(', $voc, ', number(', $a1, '), 3.14)')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'GTIME'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:gtime(string(', $a1, '), ', g:lit($timeFormat), ')')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'LOCATION'">
				<xsl:variable name="format" select="if (d) then string(d[1]) else $locationFormat"/>
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:location(number(', $a1, '), number(', $a2, '), ', g:lit($format), ')')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'AMT'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:uomAmt(', $voc, ', number(', $a1, '))')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'UOM'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:uom(', $voc, ')')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'SCAMT'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:slpScAmt(0, number(', $a1, '), number(', $a2, '))')"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="@n = 'SCUOM'">
				<xsl:call-template name="value">
					<xsl:with-param name="select" select="concat('x:slpScUom(0, number(', $a1, '))')"/>
				</xsl:call-template>
			</xsl:when>
			<!-- 未知函数：依次输出其参数 -->
			<xsl:otherwise>
				<xsl:apply-templates select="*" mode="gen"/>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<!-- 数据引用，按 w/p/t/j/s 格式化 -->
	<xsl:template match="*" mode="gen">
		<xsl:variable name="v" select="concat('string(', g:ref(.), ')')"/>
		<xsl:variable name="w" select="if (@w) then @w else '0'"/>
		<xsl:variable name="p" select="if (@p) then @p else '0'"/>
		<xsl:variable name="sign" select="if (@s = '+') then '1' else '0'"/>
		<xsl:variable name="side" select="if (@j = 'left') then 'Right' else 'Left'"/>
		<xsl:call-template name="value">
			<xsl:with-param name="select" select="
				if (@t = 'f') then concat('x:formatFloat', $side, '(', $v, ', ', $w, ', ', $p, ', ', $sign, ')')
				else if (@t = 'd') then concat('x:formatInteger', if (@j = 'left') then 'Left' else 'Right', '(', $v, ', ', $w, ', 0, ', $sign, ')')
				else if (@w) then concat('x:formatString', if (@j = 'left') then 'Left' else 'Right', '(', $v, ', ', $w, ', ', $p, ')')
				else $v"/>
		</xsl:call-template>
	</xsl:template>

	<xsl:template name="value">
		<xsl:param name="select"/>
		<xsl:param name="markup" select="false()"/>
		<xsl:element name="xsl:value-of">
			<xsl:attribute name="select" select="$select"/>
			<xsl:if test="$markup">
				<xsl:attribute name="disable-output-escaping">yes</xsl:attribute>
			</xsl:if>
		</xsl:element>
	</xsl:template>

	<!-- XPath 字符串字面量 -->
	<xsl:function name="g:lit" as="xs:string">
		<xsl:param name="s" as="xs:string"/>
		<xsl:sequence select="concat('''', replace($s, '''', ''''''), '''')"/>
	</xsl:function>

	<!-- 数据引用在报告 xml 中的相对路径：S1.D2 在 SUB 1 内为 D2，D1 在 SUB 1 内为 ../D1 -->
	<xsl:function name="g:ref" as="xs:string">
		<xsl:param name="ref" as="element()?"/>
		<xsl:variable name="parts" select="tokenize(local-name($ref), '\.')"/>
		<xsl:variable name="ups" select="count($ref/ancestor::sub | $ref/ancestor::group) - count($parts) + 1"/>
		<xsl:sequence select="string-join((for $i in 1 to $ups return '..', $parts[last()]), '/')"/>
	</xsl:function>
</xsl:stylesheet>
